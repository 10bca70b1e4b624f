/*
 * FrameLayout that pads its content and draws a rectangular stroke outline inset from its edges
 * over its children, with the stroke's opacity held in mAlpha. MyViewPager calls
 * setOutlineAlpha(1) while a page is moving, which cancels any fade in progress, and calls
 * fadeOutline when the pager settles, which animates mAlpha down to 0. Detaching from the window
 * cancels a running fade.
 */
package com.selmenix.app.widget.my_view_pager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 页面外框容器：包住一页内容，翻页时在四周画一圈描边，翻页停止后描边渐隐。
 * {@link MyViewPager} 在翻页过程中会控制它的描边透明度。
 */
public class OutlineContainer extends FrameLayout {

    // 渐隐动画时长
    private static final long FADE_DURATION = 500;
    // 描边颜色（holo 蓝）
    private static final int OUTLINE_COLOR = Color.parseColor("#FF33B5E5");

    private Paint mOutlinePaint;
    /**
     * Outline opacity from 0 to 1; at 0 or below, nothing is drawn.
     */
    private float mAlpha = 0f;
    private int mOffset;
    private ValueAnimator mFadeAnimator;

    public OutlineContainer(Context context) {
        super(context);
        init();
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutlineContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mOutlinePaint = new Paint();
        mOutlinePaint.setAntiAlias(true);
        // Stroke width, outline inset and padding are Util.dpToPx of 2, 5 and 10 respectively.
        mOutlinePaint.setStrokeWidth(Util.dpToPx(getResources(), 2));
        mOutlinePaint.setColor(OUTLINE_COLOR);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOffset = Util.dpToPx(getResources(), 5);
        int padding = Util.dpToPx(getResources(), 10);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the outline lies on top of the content.
        super.dispatchDraw(canvas);
        if (mAlpha <= 0f) {
            return;
        }
        // Paint alpha takes 0 to 255, so mAlpha 0.5 becomes 127.
        mOutlinePaint.setAlpha((int) (mAlpha * 255));
        canvas.drawRect(mOffset, mOffset, getWidth() - mOffset, getHeight() - mOffset, mOutlinePaint);
    }

    /**
     * 直接设置描边透明度（翻页中保持完全可见）
     */
    void setOutlineAlpha(float alpha) {
        cancelFade();
        // The value is clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        mAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    /**
     * 翻页结束后描边渐隐
     */
    void fadeOutline() {
        // Returns early when there is nothing to fade or a fade is already running, so repeated
        // calls when the pager settles do not restart the fade.
        if (mAlpha <= 0f || (mFadeAnimator != null && mFadeAnimator.isRunning())) {
            return;
        }
        // Starting from the current alpha lets an outline that is already partly faded continue
        // smoothly down to 0.
        mFadeAnimator = ValueAnimator.ofFloat(mAlpha, 0f);
        mFadeAnimator.setDuration(FADE_DURATION);
        // A factor of 2.5 makes the fade drop quickly at first and slow down near the end.
        mFadeAnimator.setInterpolator(new DecelerateInterpolator(2.5f));
        mFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAlpha = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mFadeAnimator.start();
    }

    private void cancelFade() {
        if (mFadeAnimator != null) {
            mFadeAnimator.cancel();
            mFadeAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps the update listener from changing mAlpha and invalidating after
        // the view has left the window.
        cancelFade();
        super.onDetachedFromWindow();
    }
}
