/*
 * ViewPager that applies a cube or zoom transform to the two pages on either side of the scroll
 * position while a swipe is in progress. The adapter has to register each page's instantiateItem
 * object through setObjectForPosition, so that findViewFromObject can map a position back to a
 * child view; positions that were never registered get no effect. onPageScrolled tracks the swipe
 * direction in mState, turns on the outline of OutlineContainer pages, and transforms the left and
 * right pages. When the offset returns to zero, it resets every child and goes back to IDLE.
 */
package com.selmenix.app.widget.my_view_pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 带切换特效的 ViewPager（立方体、缩放）。
 * 适配器在 instantiateItem 里用 {@link #setObjectForPosition(Object, int)} 登记每页对应的对象，
 * 翻页时据此找到左右两页做变换。
 */
public class MyViewPager extends ViewPager {

    /**
     * 切换效果
     */
    public enum TransitionEffect {
        // 无特效
        Standard,
        // 立方体（向内转）
        CubeIn,
        // 缩放（离开的页缩小，进入的页放大）
        ZoomIn
    }

    // 缩放特效的最小比例
    private static final float ZOOM_MAX = 0.5f;
    // 立方体旋转角度
    private static final float CUBE_ROTATION = 90.0f;

    /**
     * Direction of the current swipe, relative to the page that was current when it started.
     */
    private enum State {
        IDLE,
        GOING_LEFT,
        GOING_RIGHT
    }

    private TransitionEffect mEffect = TransitionEffect.Standard;
    /**
     * Maps an adapter position to the object the adapter returned for it; a later call for the
     * same position replaces the earlier entry.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<>();
    private State mState = State.IDLE;
    /**
     * The current item at the moment the swipe began; it is used to tell which way the swipe is
     * going.
     */
    private int mOldPage;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context, AttributeSet attrs, int defStyle) {
        // ViewPager 没有三参构造，样式参数忽略
        super(context, attrs);
    }

    /**
     * 设置切换效果
     */
    public void setTransitionEffect(TransitionEffect effect) {
        // A null effect falls back to Standard, and any rotation or scale left by the previous
        // effect is cleared right away.
        mEffect = effect == null ? TransitionEffect.Standard : effect;
        resetAllPages();
    }

    /**
     * 登记第 position 页对应的对象（instantiateItem 的返回值）
     */
    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * 找到第 position 页对应的子 View
     */
    private View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        // Returns null when the position was never registered or there is no adapter; both animate
        // methods skip null views.
        if (o == null || adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (adapter.isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The first callback with a positive offset starts a swipe. For example, with current item
        // 3, revealing page 4 reports position 3, which gives GOING_RIGHT; revealing page 2
        // reports position 2, which gives GOING_LEFT.
        if (mState == State.IDLE && positionOffset > 0) {
            mOldPage = getCurrentItem();
            mState = position == mOldPage ? State.GOING_RIGHT : State.GOING_LEFT;
        }
        // The direction can flip during one drag if the finger reverses past the starting page, so
        // it is checked again on every callback.
        boolean goingRight = position == mOldPage;
        if (mState == State.GOING_RIGHT && !goingRight) {
            mState = State.GOING_LEFT;
        } else if (mState == State.GOING_LEFT && goingRight) {
            mState = State.GOING_RIGHT;
        }

        // Offsets below 0.0001 count as 0, so a tiny leftover float still ends the swipe and
        // resets the pages.
        float effectOffset = isSmall(positionOffset) ? 0 : positionOffset;
        // The left view is the page at position and the right view is the page at position + 1; an
        // offset of 0.3 means the left page is 30% of the way out.
        View left = findViewFromObject(position);
        View right = findViewFromObject(position + 1);

        if (mState != State.IDLE && effectOffset != 0) {
            animateOutline(left, right);
            switch (mEffect) {
                case CubeIn:
                    animateCube(left, right, effectOffset);
                    break;
                case ZoomIn:
                    animateZoom(left, right, effectOffset);
                    break;
                default:
                    break;
            }
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // Zero offset means the pager has settled on a page, so every child gets its rotation and
        // scale back and any outline starts fading.
        if (effectOffset == 0) {
            // 翻页结束：所有页面恢复原状
            resetAllPages();
            mState = State.IDLE;
        }
    }

    /**
     * 立方体：左页以右边为轴、右页以左边为轴旋转
     */
    private void animateCube(View left, View right, float positionOffset) {
        if (left != null) {
            manageLayer(left, true);
            left.setCameraDistance(getCameraDistance(left));
            left.setPivotX(left.getMeasuredWidth());
            left.setPivotY(left.getMeasuredHeight() * 0.5f);
            // The left page turns around its right edge: at offset 0.5 it is rotated 45 degrees,
            // and at offset 1 it is rotated 90.
            left.setRotationY(CUBE_ROTATION * positionOffset);
        }
        if (right != null) {
            manageLayer(right, true);
            right.setCameraDistance(getCameraDistance(right));
            right.setPivotX(0);
            right.setPivotY(right.getMeasuredHeight() * 0.5f);
            // The right page turns around its left edge from -90 degrees toward 0: at offset 0.5
            // it is at -45, and at offset 1 it is flat.
            right.setRotationY(-CUBE_ROTATION * (1 - positionOffset));
        }
    }

    /**
     * 缩放：离开的页缩小，进入的页从小放大到原尺寸
     */
    private void animateZoom(View left, View right, float positionOffset) {
        if (left != null) {
            manageLayer(left, true);
            // ZOOM_MAX is the smallest scale. At offset 0.4 the left page is scaled to 0.5 + 0.5 ×
            // 0.6 = 0.8.
            float scale = ZOOM_MAX + (1 - ZOOM_MAX) * (1 - positionOffset);
            left.setPivotX(left.getMeasuredWidth() * 0.5f);
            left.setPivotY(left.getMeasuredHeight() * 0.5f);
            left.setScaleX(scale);
            left.setScaleY(scale);
        }
        if (right != null) {
            manageLayer(right, true);
            // At the same offset of 0.4, the entering page is scaled to 0.5 + 0.5 × 0.4 = 0.7, and
            // it reaches 1 when the offset reaches 1.
            float scale = ZOOM_MAX + (1 - ZOOM_MAX) * positionOffset;
            right.setPivotX(right.getMeasuredWidth() * 0.5f);
            right.setPivotY(right.getMeasuredHeight() * 0.5f);
            right.setScaleX(scale);
            right.setScaleY(scale);
        }
    }

    /**
     * 页面是 OutlineContainer 时，翻页中显示描边
     */
    private void animateOutline(View left, View right) {
        if (left instanceof OutlineContainer) {
            ((OutlineContainer) left).setOutlineAlpha(1.0f);
        }
        if (right instanceof OutlineContainer) {
            ((OutlineContainer) right).setOutlineAlpha(1.0f);
        }
    }

    private void resetAllPages() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setRotationY(0);
            v.setScaleX(1f);
            v.setScaleY(1f);
            manageLayer(v, false);
            if (v instanceof OutlineContainer) {
                ((OutlineContainer) v).fadeOutline();
            }
        }
    }

    private void manageLayer(View v, boolean enableHardware) {
        // A hardware layer is on only while a page is being transformed, and resetAllPages turns
        // it off; setLayerType is called only when the type actually changes.
        int layerType = enableHardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
        if (layerType != v.getLayerType()) {
            v.setLayerType(layerType, null);
        }
    }

    /**
     * The distance is the larger side in pixels times density times 4, for example 1920 × 3 × 4 =
     * 23040 for a 1080 × 1920 page at density 3.
     */
    private float getCameraDistance(View v) {
        // 拉远镜头，避免旋转时页面被拉伸或裁切
        return Math.max(v.getWidth(), v.getHeight()) * getResources().getDisplayMetrics().density * 4;
    }

    /**
     * Threshold used to treat floating-point leftovers near zero as no movement.
     */
    private boolean isSmall(float positionOffset) {
        return Math.abs(positionOffset) < 0.0001;
    }
}
