/*
 * Draws a thin gray ring with a round-capped progress arc that starts at 12 o'clock and runs
 * clockwise. Both paints are set up once in the constructor and share one stroke width. setMax and
 * setProgress store their values under the object lock and schedule a redraw; onDraw copies the
 * values under the same lock and clamps progress to [0, max] before turning it into an angle.
 */
package com.selmenix.app.widget.circle_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selmenix.app.R;

/**
 * 圆形进度条（如音乐播放栏里围绕播放按钮的进度圈）：
 * 灰色底圈 + 从12点方向顺时针绘制的进度弧。
 */
public class RoundProgressbarWithProgress extends View {

    private static final int DEFAULT_SIZE_DP = 36;
    private static final int DEFAULT_STROKE_DP = 2;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int max = 100;
    private int progress;

    public RoundProgressbarWithProgress(Context context) {
        this(context, null);
    }

    public RoundProgressbarWithProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressbarWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints get the same width, and onDraw reads it back from progressPaint to size the
        // circle.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_DP,
                getResources().getDisplayMetrics());
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.grey_line_bg));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps extend each end of the arc by half the stroke width, so even a tiny sweep
        // shows as a dot.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * 设置最大值（小于1时按1处理）
     */
    public synchronized void setMax(int max) {
        this.max = Math.max(1, max);
        postInvalidate();
    }

    /**
     * 设置当前进度，绘制时限定在 [0, max]
     */
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 36dp square when the parent leaves the size open, for example 72px at density
        // 2.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 72px of content and a 4px stroke give radius 34, which keeps the outer edge of
        // the stroke at 36, inside the box.
        float radius = (Math.min(contentWidth, contentHeight) - stroke) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);

        int currentMax;
        int currentProgress;
        synchronized (this) {
            currentMax = max;
            currentProgress = Math.max(0, Math.min(progress, max));
        }
        // Example: progress 30 of 120 gives a 90-degree sweep; a progress of 150 is clamped to 120
        // and draws a full circle.
        float sweep = 360f * currentProgress / currentMax;
        if (sweep > 0) {
            canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
        }
    }
}
