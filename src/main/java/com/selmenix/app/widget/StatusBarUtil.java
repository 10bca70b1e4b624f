/*
 * Colors the status bar, or lets content draw beneath it, and picks the method by API level. From
 * Lollipop it sets window flags and the status bar color directly. On KitKat it turns on the
 * translucent status bar and adds a tagged view, as high as the status bar, to act as the colored
 * bar. Helper views are found again by their tags, so repeated calls reuse, show or hide them
 * instead of adding more. Each mode clears some of the state the other leaves behind, as noted at
 * each step. Below KitKat nothing is changed.
 */
package com.selmenix.app.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 状态栏工具：设置状态栏颜色、图片沉浸式（内容延伸到状态栏下）
 * <p>
 * 5.0及以上直接设置状态栏颜色；4.4使用半透明状态栏加一个假的状态栏View。
 */
public class StatusBarUtil {

    /** 默认状态栏遮罩透明度 */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * Tags identify the helper views this class adds, so later calls find them with
     * findViewWithTag instead of adding duplicates.
     */
    private static final String TAG_FAKE_STATUS_BAR_VIEW = "StatusBarUtil_fake_status_bar_view";
    private static final String TAG_FAKE_TRANSLUCENT_VIEW = "StatusBarUtil_fake_translucent_view";
    /**
     * Key of a per-view tag that records that needOffsetView has already been moved down.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * Together these two flags let the content lay out beneath the status bar while keeping insets
     * stable.
     */
    private static final int FLAGS_LAYOUT_FULLSCREEN =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private StatusBarUtil() {
    }

    /**
     * 设置状态栏颜色（带默认半透明遮罩）
     */
    public static void setColor(Activity activity, int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color          状态栏颜色
     * @param statusBarAlpha 叠加的黑色遮罩透明度 0~255，0为纯色
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The overlay alpha is blended into one opaque color, which both paths use as the bar
        // color.
        int statusColor = calculateStatusColor(color, statusBarAlpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The system paints a status bar color only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // set and the translucent flag is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 若之前设置过沉浸式，恢复内容在状态栏下方
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~FLAGS_LAYOUT_FULLSCREEN);
            // The image-mode overlay sits at the top of the content view. Once the content is back
            // below the bar, the overlay would darken the content's top strip, so it is hidden.
            hideFakeTranslucentView(activity);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat cannot color the bar, so the bar is made translucent and a colored view of
            // status bar height is placed at the top of the window.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View fakeStatusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(statusColor);
            } else {
                // Added as the decor view's last child, the view sits at the window's top edge and
                // draws over the content there.
                decorView.addView(createStatusBarView(activity, statusColor, TAG_FAKE_STATUS_BAR_VIEW));
            }
            // Turning on fitsSystemWindows for the content roots pads them by the status bar
            // height, so they start below the fake bar.
            setRootView(activity, true);
        }
    }

    /**
     * 图片沉浸式：状态栏全透明，内容延伸到状态栏下
     */
    public static void setTransparentForImageView(Activity activity) {
        setTranslucentForImageView(activity, 0, null);
    }

    /**
     * 图片沉浸式：状态栏半透明，内容延伸到状态栏下，needOffsetView 下移一个状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, DEFAULT_STATUS_BAR_ALPHA, needOffsetView);
    }

    private static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Both image modes need a translucent or transparent bar, which KitKat introduced, so
        // older versions are left untouched.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        setTransparentForWindow(activity);
        addTranslucentView(activity, statusBarAlpha);
        if (needOffsetView != null) {
            // The tag makes the offset apply only once; without it, every call would add another
            // status bar height to the top margin.
            Object haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
            if (haveSetOffset != null && (Boolean) haveSetOffset) {
                return;
            }
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lp;
                // Example: a 16px top margin with a 72px status bar becomes 88px.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + getStatusBarHeight(activity),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
                needOffsetView.setLayoutParams(layoutParams);
            }
            // The tag is set even when the layout params carry no margins, so no later call tries
            // again.
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /**
     * 获取状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own status_bar_height dimension. getIdentifier returns 0 when
        // it is not found, and the height is then reported as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 窗口透明，内容延伸到状态栏下
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A transparent bar plus the fullscreen layout flags lets the content show through
            // behind the status icons.
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | FLAGS_LAYOUT_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 4.4上去掉之前setColor留下的假状态栏和根布局的fitsSystemWindows
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View fakeStatusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
            if (fakeStatusBarView != null) {
                fakeStatusBarView.setVisibility(View.GONE);
            }
            // Clearing fitsSystemWindows removes the top padding that setColor added, so the
            // content reaches the top edge under the translucent bar.
            setRootView(activity, false);
        }
    }

    /**
     * 在内容区顶部加一个半透明的遮罩View
     */
    private static void addTranslucentView(Activity activity, int statusBarAlpha) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View fakeTranslucentView = contentView.findViewWithTag(TAG_FAKE_TRANSLUCENT_VIEW);
        // Black with the given alpha. Alpha 0 gives a fully transparent overlay, which the
        // transparent image mode uses.
        int color = Color.argb(statusBarAlpha, 0, 0, 0);
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            fakeTranslucentView.setBackgroundColor(color);
        } else {
            // Added last to the content view, the overlay draws above the app's own content at its
            // top edge.
            contentView.addView(createStatusBarView(activity, color, TAG_FAKE_TRANSLUCENT_VIEW));
        }
    }

    private static void hideFakeTranslucentView(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        View fakeTranslucentView = contentView.findViewWithTag(TAG_FAKE_TRANSLUCENT_VIEW);
        if (fakeTranslucentView != null) {
            fakeTranslucentView.setVisibility(View.GONE);
        }
    }

    /**
     * 创建与状态栏等高的色块
     */
    private static View createStatusBarView(Activity activity, int color, String tag) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        statusBarView.setTag(tag);
        return statusBarView;
    }

    /**
     * 设置根布局是否 fitsSystemWindows
     */
    private static void setRootView(Activity activity, boolean fit) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        // Every ViewGroup child of the content view is changed, not only the first; plain View
        // children are skipped.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ViewGroup) {
                // With fit false, clipToPadding false lets children draw into any padding that
                // remains.
                childView.setFitsSystemWindows(fit);
                ((ViewGroup) childView).setClipToPadding(fit);
            }
        }
    }

    /**
     * 在颜色上叠加黑色遮罩
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // a is the share of the color that is kept. Example: alpha 112 keeps about 56%, so
        // 0xFFC80000 becomes 0xFF700000, because 200 × 0.561 + 0.5 truncates to 112.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        // Any alpha in the input color is dropped, and the result is fully opaque.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
