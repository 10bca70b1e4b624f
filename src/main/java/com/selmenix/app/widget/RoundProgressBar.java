/*
 * Draws a circular progress indicator: a full background ring, then a progress arc running
 * clockwise from 12 o'clock, either along the ring or as a filled wedge inside it. The setters
 * only store a value and call postInvalidate, so they may run off the UI thread. max and progress
 * are written under the object lock, and onDraw reads them under the same lock and clamps progress
 * before computing the sweep angle.
 */
package com.selmenix.app.widget;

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
 * 圆环进度条：底圈 + 进度。
 * 样式 {@link #STROKE}（0，默认）画圆环进度弧，{@link #FILL}（1）在圆环内画实心扇形进度。
 */
public class RoundProgressBar extends View {

    /**
     * 空心圆环进度
     */
    private static final int STROKE = 0;
    /**
     * 实心扇形进度
     */
    private static final int FILL = 1;

    private static final int DEFAULT_SIZE_DP = 40;
    private static final int DEFAULT_ROUND_WIDTH_DP = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int roundColor;
    private int roundProgressColor;
    private float roundWidth;
    private int style = STROKE;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundColor = ContextCompat.getColor(context, R.color.grey_line_bg);
        roundProgressColor = ContextCompat.getColor(context, R.color.colorPrimary);
        roundWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ROUND_WIDTH_DP,
                getResources().getDisplayMetrics());
    }

    /**
     * 底圈颜色
     */
    public void setCricleColor(int color) {
        this.roundColor = color;
        postInvalidate();
    }

    /**
     * 进度颜色
     */
    public void setCricleProgressColor(int color) {
        this.roundProgressColor = color;
        postInvalidate();
    }

    /**
     * 圆环宽度（px）
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        postInvalidate();
    }

    /**
     * 样式：0-圆环，1-实心扇形
     */
    public void setStyle(int style) {
        // Any value other than FILL falls back to STROKE.
        this.style = style == FILL ? FILL : STROKE;
        postInvalidate();
    }

    /**
     * 最大值（小于1时按1处理）
     */
    public synchronized void setMax(int max) {
        // Keeping max at 1 or more prevents division by zero in the sweep calculation.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    /**
     * 当前进度，绘制时限定在 [0, max]
     */
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent leaves the size open, the view asks for 40dp square; resolveSize caps
        // that at an AT_MOST limit and uses an EXACTLY size as given.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Subtracting the stroke width keeps the outer half of the stroke inside the content box.
        // For example, 120px of content with a 9px ring gives radius 55.5, so the stroke spans 51
        // to 60 px from the center.
        float radius = (Math.min(contentWidth, contentHeight) - roundWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        //底圈
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        int currentMax;
        int currentProgress;
        // Reads max and progress together, so a concurrent setter cannot pair one call's max with
        // another call's progress.
        synchronized (this) {
            currentMax = max;
            currentProgress = Math.max(0, Math.min(progress, max));
        }
        // Example: progress 25 of 100 gives a 90-degree sweep; progress above max draws a full
        // circle, and a negative one draws nothing.
        float sweep = 360f * currentProgress / currentMax;
        if (sweep <= 0) {
            return;
        }
        paint.setColor(roundProgressColor);
        if (style == FILL) {
            //实心扇形画在圆环内侧
            float innerRadius = radius - roundWidth / 2f;
            // innerRadius is the ring's inner edge, so the wedge fills the hole without covering
            // the ring.
            if (innerRadius <= 0) {
                return;
            }
            paint.setStyle(Paint.Style.FILL);
            oval.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
            // Start angle -90 is 12 o'clock; useCenter true closes the arc through the center into
            // a pie slice.
            canvas.drawArc(oval, -90, sweep, true, paint);
        } else {
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // useCenter false draws only the stroked arc along the ring.
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }
}
