/*
 * Builds a reusable title bar by inflating widget_title_bar into this RelativeLayout and keeping
 * references to its back button, title text, custom-title frame, right-side row and divider. Each
 * of the three buttons sends a click first to its own View.OnClickListener when one was set, and
 * otherwise to the shared OnTitleButtonClickListener with a button constant. The title text and
 * the custom title view take turns being visible. The right row can be handed to a custom view and
 * later refilled with the stock text and image buttons through ensureRightViews. onMeasure fixes
 * the bar's height whenever the parent does not impose an exact one.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.app.R;

/**
 * 通用标题栏：左侧返回键、中间标题（或自定义标题View）、右侧文字/图片按钮（或自定义右侧区域）、底部分割线。
 * <p>
 * 返回键默认回调 {@link OnTitleButtonClickListener#onTitleButtonClicked(int)}（参数为 {@link #BUTTON_LEFT}），
 * 调用 {@link #setTitleLeftButtonClick(View.OnClickListener)} 或 {@link #setTitleLeftButton(int, View.OnClickListener)}
 * 后由传入的监听替代。
 */
public class CTitleBar extends RelativeLayout {

    /**
     * 左侧返回键
     */
    private static final int BUTTON_LEFT = 0;
    /**
     * 右侧文字（未设置自己的监听时回调）
     */
    private static final int BUTTON_RIGHT_TEXT = 1;
    /**
     * 右侧图片按钮（未设置自己的监听时回调）
     */
    private static final int BUTTON_RIGHT_IMAGE = 2;

    /**
     * Fallback bar height in dp for wrap_content, and also the width of the right image button; at
     * density 2, dp2px turns it into 96 px.
     */
    private static final int DEFAULT_HEIGHT_DP = 48;

    private ImageView leftIv;
    private TextView titleTv;
    private FrameLayout centerFl;
    private LinearLayout rightLl;
    private TextView rightTv;
    private ImageView rightIv;
    private View dividerView;

    /**
     * The view currently hosted in centerFl, or null while the text title is in use; setTitle
     * reads it so that a new title text does not bring titleTv back over a custom view.
     */
    private View customTitleView;

    /**
     * Shared fallback for all three buttons; when a button's own listener below is non-null, that
     * listener takes the button's clicks and this one is not called for it.
     */
    private OnTitleButtonClickListener titleButtonListener;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightTextClickListener;
    private View.OnClickListener rightImageClickListener;

    /**
     * 标题栏按钮点击回调，buttonType：0-左侧返回键
     */
    public interface OnTitleButtonClickListener {
        /**
         * buttonType is BUTTON_LEFT (0), BUTTON_RIGHT_TEXT (1) or BUTTON_RIGHT_IMAGE (2),
         * depending on which view was tapped.
         */
        void onTitleButtonClicked(int buttonType);
    }

    public CTitleBar(Context context) {
        super(context);
        init(context);
    }

    public CTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can reach them; every constructor runs this after super.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        leftIv = (ImageView) findViewById(R.id.title_bar_left_iv);
        titleTv = (TextView) findViewById(R.id.title_bar_title_tv);
        centerFl = (FrameLayout) findViewById(R.id.title_bar_center_fl);
        rightLl = (LinearLayout) findViewById(R.id.title_bar_right_ll);
        rightTv = (TextView) findViewById(R.id.title_bar_right_tv);
        rightIv = (ImageView) findViewById(R.id.title_bar_right_iv);
        dividerView = findViewById(R.id.title_bar_divider);

        //布局里没有指定背景时使用默认背景色
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.widget_tab_bar_bg));
        }

        //默认返回箭头（项目中没有返回图标，代码绘制）
        leftIv.setImageDrawable(new BackArrowDrawable(dp2px(10), dp2px(18), dp2px(2),
                ContextCompat.getColor(context, R.color.text_title)));
        // The per-button listener wins over the shared one, and with neither set the tap does
        // nothing; the two right-side handlers below follow the same order. The arrow set just
        // above is 10 by 18 dp with a 2 dp stroke, until setTitleLeftButton replaces it.
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                } else if (titleButtonListener != null) {
                    titleButtonListener.onTitleButtonClicked(BUTTON_LEFT);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTextClickListener != null) {
                    rightTextClickListener.onClick(v);
                } else if (titleButtonListener != null) {
                    titleButtonListener.onTitleButtonClicked(BUTTON_RIGHT_TEXT);
                }
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightImageClickListener != null) {
                    rightImageClickListener.onClick(v);
                } else if (titleButtonListener != null) {
                    titleButtonListener.onTitleButtonClicked(BUTTON_RIGHT_IMAGE);
                }
            }
        });
    }

    /**
     * 布局高度为wrap_content时使用最小高度（未设置时48dp），避免match_parent的子View把标题栏撑满
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST (wrap_content) and UNSPECIFIED heights are replaced by an EXACTLY spec, so
        // children sized match_parent get a fixed height to fill instead of deciding the bar's
        // height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int minHeight = ViewCompat.getMinimumHeight(this);
            // Example: with no minHeight at density 2 the height is 96 px; an AT_MOST limit of 80
            // px cuts it to 80 in the next step, while UNSPECIFIED keeps 96.
            int height = minHeight > 0 ? minHeight : dp2px(DEFAULT_HEIGHT_DP);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置标题栏按钮点击监听（返回键等）
     */
    public void setOnClickListener(OnTitleButtonClickListener listener) {
        // This overloads View's setOnClickListener with a different parameter type; it registers
        // no click handler on the bar itself and only sets the fallback used by the buttons.
        this.titleButtonListener = listener;
    }

    /**
     * 用自定义View替换中间的标题，传null恢复文字标题
     */
    public void setCustomTitleView(View view) {
        // Clearing first drops any earlier custom view, so at most one is hosted at a time.
        centerFl.removeAllViews();
        customTitleView = view;
        if (view == null) {
            centerFl.setVisibility(View.GONE);
            titleTv.setVisibility(View.VISIBLE);
            return;
        }
        detachFromParent(view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
        centerFl.addView(view, params);
        centerFl.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        // While a custom title is shown, the text is still stored but stays hidden until
        // setCustomTitleView(null) brings it back.
        if (customTitleView == null) {
            titleTv.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * 显示右侧文字
     */
    public void setTitleRightText(String text) {
        // Puts the stock text and image views back if customizeRightArea had replaced them with a
        // custom view.
        ensureRightViews();
        rightTv.setText(text);
        rightTv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示右侧文字，并设置文字颜色和点击监听
     */
    public void setTitleRightText(String text, int color, View.OnClickListener listener) {
        setTitleRightText(text);
        rightTv.setTextColor(color);
        // A null listener here sends the text's clicks back to OnTitleButtonClickListener with
        // BUTTON_RIGHT_TEXT.
        rightTextClickListener = listener;
    }

    public void setTitleLeftButtonVisibility(int visibility) {
        // Takes a View visibility constant such as View.GONE; the click listeners stay in place,
        // so making the button visible again restores the same behaviour.
        leftIv.setVisibility(visibility);
    }

    /**
     * 设置左侧按钮图标和点击事件（listener为null时仍回调OnTitleButtonClickListener）
     */
    public void setTitleLeftButton(int resId, View.OnClickListener listener) {
        leftIv.setImageResource(resId);
        leftIv.setVisibility(View.VISIBLE);
        // A null listener restores the fallback path through OnTitleButtonClickListener with
        // BUTTON_LEFT.
        leftClickListener = listener;
    }

    /**
     * 替换返回键的点击事件
     */
    public void setTitleLeftButtonClick(View.OnClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * 显示右侧图片按钮
     */
    public void setTitleRightButton(int resId, View.OnClickListener listener) {
        ensureRightViews();
        rightIv.setImageResource(resId);
        rightIv.setVisibility(View.VISIBLE);
        // Only the image's visibility is changed here; right text shown earlier stays visible
        // beside it.
        rightImageClickListener = listener;
    }

    /**
     * 用自定义View替换右侧区域（右侧文字和图片按钮）
     */
    public void customizeRightArea(View view) {
        // This also removes rightTv and rightIv from the row; passing null puts them back through
        // ensureRightViews with the text and visibility they had before.
        rightLl.removeAllViews();
        if (view == null) {
            ensureRightViews();
            return;
        }
        detachFromParent(view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightLl.addView(view, params);
    }

    public void setTitleBarDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    /**
     * 右侧区域被自定义View替换过后，再设置文字/图片按钮时把原来的View加回来
     */
    private void ensureRightViews() {
        // rightTv's parent serves as the marker: rightTv leaves rightLl only when
        // customizeRightArea clears the row, which removes rightIv too, so both are re-added
        // together.
        if (rightTv.getParent() == rightLl) {
            return;
        }
        rightLl.removeAllViews();
        rightLl.addView(rightTv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image button gets a fixed width of DEFAULT_HEIGHT_DP, which makes its touch area
        // square when the bar is 48 dp high.
        rightLl.addView(rightIv, new LinearLayout.LayoutParams(
                dp2px(DEFAULT_HEIGHT_DP), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A view can have only one parent and addView throws if it still has one, so the view is first
     * removed from any current parent.
     */
    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 is 27.5, which gives 28 instead of 27.
     */
    private int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 代码绘制的返回箭头 "<"
     */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int width;
        private final int height;

        BackArrowDrawable(int width, int height, int strokeWidth, int color) {
            this.width = width;
            this.height = height;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Each corner point is pulled in by half the stroke width so the round caps are not
            // cut off at the bounds; a 4 px stroke gives an inset of 2 px.
            float inset = paint.getStrokeWidth() / 2f;
            path.reset();
            // The path runs from the top-right corner to the left edge at mid-height and back to
            // the bottom-right corner, forming the chevron; it is rebuilt on every bounds change,
            // so draw only replays it.
            path.moveTo(bounds.right - inset, bounds.top + inset);
            path.lineTo(bounds.left + inset, bounds.exactCenterY());
            path.lineTo(bounds.right - inset, bounds.bottom - inset);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // ImageView sizes and positions the arrow from these intrinsic values when it lays out
            // the back button.
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Only the stroke is painted and the rest of the bounds stays clear, so the drawable
            // reports itself as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
