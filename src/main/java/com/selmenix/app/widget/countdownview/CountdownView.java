/*
 * Counts down to a fixed point on the elapsed-realtime clock and draws the remaining time as
 * hours, minutes and seconds. Each number sits in a filled rounded box, with colons between the
 * boxes. start sets the end point; tick recomputes the remaining time and reposts itself for the
 * next moment the shown second changes. The attach and detach callbacks stop and resume that loop.
 * Measuring and drawing both rebuild the text from remainTime through the same width helpers.
 */
package com.selmenix.app.widget.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selmenix.app.R;

/**
 * 倒计时View：显示 时:分:秒，每个数字组画在圆角色块中。
 * 调用 {@link #start(long)} 开始倒计时（毫秒），到0时停在 00:00:00。
 */
public class CountdownView extends View {

    private static final long ONE_SECOND = 1000L;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float boxPadding;
    private float boxRadius;
    private float suffixMargin;

    //倒计时结束的时间点（SystemClock.elapsedRealtime），0表示未开始
    private long endTime;
    /**
     * Milliseconds left as of the last tick. Drawing reads only this value, so it stays at 0 after
     * the countdown ends.
     */
    private long remainTime;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orange = ContextCompat.getColor(context, R.color.colorPrimary);
        bgPaint.setColor(orange);
        timePaint.setColor(ContextCompat.getColor(context, R.color.white));
        timePaint.setTextSize(sp2px(16));
        timePaint.setTypeface(Typeface.DEFAULT_BOLD);
        timePaint.setTextAlign(Paint.Align.CENTER);
        suffixPaint.setColor(orange);
        suffixPaint.setTextSize(sp2px(16));
        suffixPaint.setTypeface(Typeface.DEFAULT_BOLD);
        suffixPaint.setTextAlign(Paint.Align.CENTER);
        boxPadding = dp2px(4);
        boxRadius = dp2px(3);
        suffixMargin = dp2px(4);
    }

    /**
     * 开始倒计时
     *
     * @param millisecond 剩余毫秒数
     */
    public void start(long millisecond) {
        // Drops any pending tick, so a restart never leaves two loops running.
        removeCallbacks(tickRunnable);
        if (millisecond <= 0) {
            endTime = 0;
            remainTime = 0;
            invalidate();
            return;
        }
        // elapsedRealtime ignores wall-clock changes, so changing the device clock does not move
        // the end point.
        endTime = SystemClock.elapsedRealtime() + millisecond;
        tick();
    }

    private void tick() {
        removeCallbacks(tickRunnable);
        if (endTime == 0) {
            return;
        }
        // Recomputing from endTime, instead of subtracting a second, corrects for late callbacks
        // and for time spent detached.
        remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
        invalidate();
        if (remainTime > 0) {
            //下一次在整秒变化时刷新
            long delay = remainTime % ONE_SECOND;
            postDelayed(tickRunnable, delay == 0 ? ONE_SECOND : delay);
        } else {
            // Clearing endTime stops the loop and keeps onAttachedToWindow from restarting it.
            endTime = 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0) {
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Posted callbacks are removed on detach. endTime is kept, so reattaching resumes with the
        // correct time.
        removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * 剩余时间（向上取整到秒）拆成 时、分、秒
     */
    private String[] timeParts() {
        // Rounds up, so 1ms left still shows 00:00:01 and 0 shows 00:00:00. Hours are not capped,
        // so 100 hours shows three digits.
        long totalSeconds = (remainTime + ONE_SECOND - 1) / ONE_SECOND;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return new String[]{twoDigits(hours), twoDigits(minutes), twoDigits(seconds)};
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private float boxWidth(String text) {
        return timePaint.measureText(text) + boxPadding * 2;
    }

    private float boxHeight() {
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        // Text height from ascent to descent, plus one boxPadding shared between top and bottom.
        return fm.descent - fm.ascent + boxPadding;
    }

    private float suffixWidth() {
        return suffixPaint.measureText(":") + suffixMargin * 2;
    }

    private float contentWidth(String[] parts) {
        float width = 0;
        for (String part : parts) {
            width += boxWidth(part);
        }
        // n boxes have n-1 colons between them, and each colon has suffixMargin on both sides.
        return width + suffixWidth() * (parts.length - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth(timeParts())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(boxHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] parts = timeParts();
        float totalWidth = contentWidth(parts);
        float boxHeight = boxHeight();
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The content is centered, but when it is wider than the space available it starts at the
        // left padding instead of moving further left.
        float x = getPaddingLeft() + Math.max(0, (availableWidth - totalWidth) / 2f);
        float top = getPaddingTop() + (availableHeight - boxHeight) / 2f;
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        // Shifting by half of ascent+descent centers the glyphs vertically: with ascent -40 and
        // descent 10, the baseline sits 15px below the box center.
        float baseline = top + boxHeight / 2f - (fm.ascent + fm.descent) / 2f;

        for (int i = 0; i < parts.length; i++) {
            float w = boxWidth(parts[i]);
            rect.set(x, top, x + w, top + boxHeight);
            canvas.drawRoundRect(rect, boxRadius, boxRadius, bgPaint);
            canvas.drawText(parts[i], x + w / 2f, baseline, timePaint);
            x += w;
            if (i < parts.length - 1) {
                float sw = suffixWidth();
                canvas.drawText(":", x + sw / 2f, baseline, suffixPaint);
                x += sw;
            }
        }
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
