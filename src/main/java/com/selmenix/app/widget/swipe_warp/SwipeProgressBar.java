/*
 * Draws an animated bar into a rectangle of a host view. While running, four colours repeatedly
 * grow as circles from the centre over two-second cycles. After stop, a one-second wipe clears the
 * bar from the middle outwards. The host sets bounds, calls start and stop, and calls draw from
 * its own drawing. start and stop record timestamps and post an invalidate; each drawn frame
 * computes its progress from those timestamps and schedules the next frame over the bounds.
 * mRunning and mFinishTime give three states: running, finishing, and idle once mFinishTime is
 * cleared.
 */
package com.selmenix.app.widget.swipe_warp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 底部"加载更多"的横条进度动画（旧版 SwipeRefreshLayout 的进度条）。
 * 由宿主 View 在 draw 时调用 {@link #draw(Canvas)} 画在 {@link #setBounds} 指定的区域里：
 * 四种颜色的圆从中心向两侧循环扩散；停止时从中间向两边擦除。
 */
public class SwipeProgressBar {

    // 默认颜色（灰色系）
    private static final int COLOR1 = 0xB3000000;
    private static final int COLOR2 = 0x80000000;
    private static final int COLOR3 = 0x4d000000;
    private static final int COLOR4 = 0x1a000000;

    // 一个动画周期的时长
    private static final int ANIMATION_DURATION_MS = 2000;
    // 结束擦除动画的时长
    private static final int FINISH_ANIMATION_DURATION_MS = 1000;

    /**
     * Shared by circle growth and the wipe width, so both ease in and out.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    private final Paint mPaint = new Paint();
    private final RectF mClipRect = new RectF();
    private final Rect mBounds = new Rect();
    private final View mParent;

    /**
     * Cycle origin; progress is measured from it, so each new start begins with the first colour
     * again.
     */
    private long mStartTime;
    /**
     * Time of stop; 0 means no wipe is pending.
     */
    private long mFinishTime;
    private boolean mRunning;

    private int mColor1;
    private int mColor2;
    private int mColor3;
    private int mColor4;

    public SwipeProgressBar(View parent) {
        mParent = parent;
        mColor1 = COLOR1;
        mColor2 = COLOR2;
        mColor3 = COLOR3;
        mColor4 = COLOR4;
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置四种动画颜色（颜色值，不是资源 id）
     */
    public void setColorScheme(int color1, int color2, int color3, int color4) {
        mColor1 = color1;
        mColor2 = color2;
        mColor3 = color3;
        mColor4 = color4;
    }

    /**
     * 开始动画
     */
    public void start() {
        // Calling start while running keeps the current cycle instead of restarting it.
        if (!mRunning) {
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            // Clearing an earlier stop time means the new run draws without the wipe clip.
            mFinishTime = 0;
            mRunning = true;
            mParent.postInvalidate();
        }
    }

    /**
     * 停止动画（会先播放擦除动画）
     */
    public void stop() {
        // Stop without a prior start does nothing, so no wipe is played.
        if (mRunning) {
            mFinishTime = AnimationUtils.currentAnimationTimeMillis();
            mRunning = false;
            mParent.postInvalidate();
        }
    }

    /**
     * 正在运行或正在播放结束动画
     */
    public boolean isRunning() {
        // 按时间判断结束动画是否播完，不依赖是否真的绘制过（区域为空时也能正确结束）
        return mRunning || (mFinishTime > 0
                && AnimationUtils.currentAnimationTimeMillis() - mFinishTime < FINISH_ANIMATION_DURATION_MS);
    }

    public void draw(Canvas canvas) {
        // The first draw after the wipe time has passed clears mFinishTime, so the bar becomes
        // idle.
        if (!isRunning()) {
            mFinishTime = 0;
            return;
        }
        final int width = mBounds.width();
        final int height = mBounds.height();
        // Empty bounds return before the next-frame request, so no redraw is scheduled from here.
        if (width <= 0 || height <= 0) {
            // 没有可绘制的区域
            return;
        }
        final float cx = mBounds.left + width / 2f;
        final float cy = mBounds.top + height / 2f;
        int restoreCount = canvas.save();
        // All drawing, including the full-area colour fills, stays inside the bounds.
        canvas.clipRect(mBounds);

        long now = AnimationUtils.currentAnimationTimeMillis();
        // e.g. 4700 ms after start gives iterations 2, elapsed 700 and rawProgress 35.
        long elapsed = (now - mStartTime) % ANIMATION_DURATION_MS;
        long iterations = (now - mStartTime) / ANIMATION_DURATION_MS;
        float rawProgress = (elapsed / (ANIMATION_DURATION_MS / 100f));

        if (!mRunning) {
            // 结束动画播放完，不再绘制
            if ((now - mFinishTime) >= FINISH_ANIMATION_DURATION_MS) {
                mFinishTime = 0;
                canvas.restoreToCount(restoreCount);
                return;
            }
            // 从中间向两边擦除：中间这段不再绘制
            long finishElapsed = (now - mFinishTime) % FINISH_ANIMATION_DURATION_MS;
            float finishProgress = (finishElapsed / (FINISH_ANIMATION_DURATION_MS / 100f));
            float pct = (finishProgress / 100f);
            // Halfway through the wipe pct is 0.5, and the cleared half-width is width/2 times the
            // eased value, growing toward the full bar.
            float clearRadius = width / 2f * INTERPOLATOR.getInterpolation(pct);
            mClipRect.set(cx - clearRadius, mBounds.top, cx + clearRadius, mBounds.bottom);
            // DIFFERENCE removes the middle strip from the clip, so every later fill and circle
            // skips it.
            canvas.clipRect(mClipRect, Region.Op.DIFFERENCE);
        }

        // 先铺上一轮最后画完的颜色
        if (iterations == 0) {
            // Each colour's circle reaches full size at a quarter mark: colour 1 at 25, 2 at 50, 3
            // at 75, 4 at 100. The fill is the colour that finished last; in the first cycle
            // nothing has finished before 25, so colour 1 is used.
            canvas.drawColor(mColor1);
        } else {
            if (rawProgress >= 0 && rawProgress < 25) {
                canvas.drawColor(mColor4);
            } else if (rawProgress >= 25 && rawProgress < 50) {
                canvas.drawColor(mColor1);
            } else if (rawProgress >= 50 && rawProgress < 75) {
                canvas.drawColor(mColor2);
            } else {
                canvas.drawColor(mColor3);
            }
        }

        // 再按进度画最多 4 个同心圆
        if (rawProgress >= 0 && rawProgress <= 25) {
            // Colour 1 continues the growth it began in the previous cycle's 75-100 window. pct
            // runs from 0 to 0.5 there and from 0.5 to 1 here, e.g. rawProgress 10 gives 0.7.
            float pct = (((rawProgress + 25) * 2) / 100f);
            drawCircle(canvas, cx, cy, width / 2f, mColor1, pct);
        }
        if (rawProgress >= 0 && rawProgress <= 50) {
            // Circles are drawn in this order, so each newer, smaller circle sits on top of the
            // older one.
            float pct = ((rawProgress * 2) / 100f);
            drawCircle(canvas, cx, cy, width / 2f, mColor2, pct);
        }
        if (rawProgress >= 25 && rawProgress <= 75) {
            float pct = (((rawProgress - 25) * 2) / 100f);
            drawCircle(canvas, cx, cy, width / 2f, mColor3, pct);
        }
        if (rawProgress >= 50 && rawProgress <= 100) {
            float pct = (((rawProgress - 50) * 2) / 100f);
            drawCircle(canvas, cx, cy, width / 2f, mColor4, pct);
        }
        if (rawProgress >= 75 && rawProgress <= 100) {
            float pct = (((rawProgress - 75) * 2) / 100f);
            drawCircle(canvas, cx, cy, width / 2f, mColor1, pct);
        }
        canvas.restoreToCount(restoreCount);

        // 继续下一帧
        ViewCompat.postInvalidateOnAnimation(mParent, mBounds.left, mBounds.top, mBounds.right, mBounds.bottom);
    }

    private void drawCircle(Canvas canvas, float cx, float cy, float radius, int color, float pct) {
        mPaint.setColor(color);
        canvas.save();
        canvas.translate(cx, cy);
        // The canvas is scaled instead of the radius, so the eased pct multiplies the full radius
        // of width/2 around the centre.
        float radiusScale = INTERPOLATOR.getInterpolation(pct);
        canvas.scale(radiusScale, radiusScale);
        canvas.drawCircle(0, 0, radius, mPaint);
        canvas.restore();
    }

    /**
     * 设置绘制区域（宿主坐标系）
     */
    public void setBounds(int left, int top, int right, int bottom) {
        // Bounds are read on each draw, so they can change while the animation runs.
        mBounds.left = left;
        mBounds.top = top;
        mBounds.right = right;
        mBounds.bottom = bottom;
    }
}
