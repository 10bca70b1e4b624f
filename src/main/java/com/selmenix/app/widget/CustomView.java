/*
 * Each startAnimator call adds a Heart with a random color, four random Bézier control points
 * running from bottom centre to top, and a linear ValueAnimator that moves its fraction from 0 to
 * 1 and invalidates the view every frame. onDraw draws every heart in the list at its point on the
 * curve with one shared path and paint, growing it at first and fading it in the second half. An
 * ended animation removes its heart, and detaching cancels all of them.
 */
package com.selmenix.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 直播间点赞飘心动画：每次 {@link #startAnimator()} 从底部中间升起一颗随机颜色的心，
 * 沿随机贝塞尔曲线飘到顶部并逐渐消失，上升时长由 {@link #setRiseDuration(int)} 设置。
 */
public class CustomView extends View {

    private static final int DEFAULT_RISE_DURATION = 3000;
    private static final int MAX_HEARTS = 30;
    private static final int HEART_SIZE_DP = 28;
    private static final int[] COLORS = {
            0xFFFF5A5F, 0xFFFF7F24, 0xFFFFC107, 0xFF4CAF50,
            0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF00BCD4
    };

    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    private final List<Heart> hearts = new ArrayList<>();
    private final Random random = new Random();

    private int riseDuration = DEFAULT_RISE_DURATION;
    private float heartSize;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        heartSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEART_SIZE_DP,
                getResources().getDisplayMetrics());
        heartPaint.setStyle(Paint.Style.FILL);
        buildHeartPath(heartSize);
    }

    /**
     * 设置心形上升的时长（毫秒）
     */
    public void setRiseDuration(int duration) {
        // Zero or negative falls back to 3000 ms; the value is read when a heart starts, so hearts
        // already rising keep their duration.
        this.riseDuration = duration > 0 ? duration : DEFAULT_RISE_DURATION;
    }

    /**
     * 飘出一颗心
     */
    public void startAnimator() {
        int width = getWidth();
        int height = getHeight();
        // Without a size, visibility or window there is nothing to draw into, so the call is
        // ignored; past 30 live hearts it is dropped, not queued.
        if (width == 0 || height == 0 || getVisibility() != VISIBLE || getWindowToken() == null) {
            return;
        }
        if (hearts.size() >= MAX_HEARTS) {
            return;
        }
        final Heart heart = new Heart();
        heart.color = COLORS[random.nextInt(COLORS.length)];
        float half = heartSize / 2f;
        float minX = half;
        // Math.max keeps the range valid in a view narrower than a heart: width 20 px with a 28 px
        // heart gives minX 14 and maxX 14, so x is fixed.
        float maxX = Math.max(minX, width - half);
        // Start and end sit half a heart inside the bottom and top edges; the middle points at two
        // thirds and one third of the height pull the path sideways at random.
        heart.p0 = new PointF(width / 2f, height - half);
        heart.p1 = new PointF(randomX(minX, maxX), height * 0.66f);
        heart.p2 = new PointF(randomX(minX, maxX), height * 0.33f);
        heart.p3 = new PointF(randomX(minX, maxX), half);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(riseDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                heart.fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hearts.remove(heart);
                invalidate();
            }
        });
        heart.animator = animator;
        hearts.add(heart);
        animator.start();
    }

    private float randomX(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /**
     * 心形路径，中心在(0,0)，宽高约为size
     */
    private void buildHeartPath(float size) {
        // Coordinates are relative to the heart's centre with s as half the size; onDraw
        // translates the canvas to the curve point before drawing.
        float s = size / 2f;
        heartPath.reset();
        heartPath.moveTo(0, s * 0.9f);
        heartPath.cubicTo(-s * 1.2f, s * 0.1f, -s * 1.0f, -s * 1.0f, 0, -s * 0.45f);
        heartPath.cubicTo(s * 1.0f, -s * 1.0f, s * 1.2f, s * 0.1f, 0, s * 0.9f);
        heartPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Heart heart : hearts) {
            float t = heart.fraction;
            // At t = 0.5 the four weights u³, 3u²t, 3ut², t³ are 0.125, 0.375, 0.375, 0.125, so
            // the heart starts at p0, ends at p3 and only passes near p1 and p2.
            float u = 1 - t;
            //三阶贝塞尔曲线上的位置
            float x = u * u * u * heart.p0.x + 3 * u * u * t * heart.p1.x + 3 * u * t * t * heart.p2.x + t * t * t * heart.p3.x;
            float y = u * u * u * heart.p0.y + 3 * u * u * t * heart.p1.y + 3 * u * t * t * heart.p2.y + t * t * t * heart.p3.y;
            //开始时由小变大，后半段逐渐透明
            float scale = t < 0.15f ? 0.3f + 0.7f * (t / 0.15f) : 1f;
            // Fully opaque until halfway, then a linear fade: t = 0.75 gives 0.5, paint alpha 127;
            // the scale above gives 0.65 at t = 0.075.
            float alpha = t < 0.5f ? 1f : 1f - (t - 0.5f) / 0.5f;
            // setAlpha must follow setColor, which replaces the alpha with the color's own opaque
            // value.
            heartPaint.setColor(heart.color);
            heartPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
            canvas.save();
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            canvas.drawPath(heartPath, heartPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 100 × 300 dp, which resolveSize uses under wrap_content and caps or overrides
        // under at-most or exact specs.
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
                resolveSize((int) (300 * density), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel() fires onAnimationEnd, which removes from hearts, so looping over a copy after
        // clearing keeps the list from changing during the loop.
        List<Heart> running = new ArrayList<>(hearts);
        hearts.clear();
        for (Heart heart : running) {
            if (heart.animator != null) {
                heart.animator.cancel();
            }
        }
    }

    private static class Heart {
        PointF p0;
        PointF p1;
        PointF p2;
        PointF p3;
        int color;
        float fraction;
        ValueAnimator animator;
    }
}
