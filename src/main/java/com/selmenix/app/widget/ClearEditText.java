/*
 * Extends AppCompatEditText so that the right compound-drawable slot holds a clear button only
 * while the field is focused and non-empty. The button is the layout's drawableRight when one was
 * given, and otherwise a drawn grey circle with a white cross. Focus changes and text changes both
 * call setClearIconVisible, which swaps the drawable in or out. onTouchEvent clears the text on a
 * release over that slot, which in turn hides the button again through onTextChanged.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除按钮，点击清空内容。
 * 清除按钮使用布局中的drawableRight，未设置时使用代码绘制的圆形叉号。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right-hand drawable set in the layout.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            int size = dp2px(16);
            clearDrawable = new ClearDrawable(size);
        }
        // setCompoundDrawables draws a drawable with its current bounds rather than its intrinsic
        // size, so the bounds must be set here or the icon would be drawn with empty bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // From here on the right slot is overwritten, so the layout's drawableRight only ever
        // appears as the clear button.
        setClearIconVisible(hasFocus() && length() > 0);
    }

    /**
     * true：文字靠左（垂直居中）；false：文字居中
     */
    public void setGravityLeft(boolean isLeft) {
        setGravity(isLeft ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }

    /**
     * 左右晃动提示（如输入为空时）
     */
    public void setShakeAnimation() {
        Animation shake = new TranslateAnimation(0, dp2px(5), 0, 0);
        // CycleInterpolator(5) repeats a sine wave five times over the 1000 ms, so the view swings
        // between -5 dp and +5 dp rather than only moving to the right.
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }

    /**
     * 点击清除按钮区域时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // Only the release counts, and only while the button is shown, because the slot is empty
        // otherwise.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the icon's left edge minus the drawable padding to the full
            // width, including the right padding. Example: width 300, padding 12, icon 48 and
            // drawable padding 8 give iconLeft 232, so any x from 232 to 300 clears.
            int iconRight = getWidth() - getPaddingRight();
            int iconLeft = iconRight - right.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
            }
        }
        // The event still goes to super, so cursor placement and focus handling keep working after
        // a clear.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        if (clearDrawable == null) {
            //父类构造方法中设置文字时尚未初始化
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? clearDrawable : null;
        // Skips setCompoundDrawables when the slot already holds the wanted drawable, which avoids
        // a new layout request on every keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    private int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 代码绘制的清除按钮：灰色圆形 + 白色叉号
     */
    private static class ClearDrawable extends Drawable {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        ClearDrawable(int size) {
            this.size = size;
            circlePaint.setColor(0xFFC7C7C7);
            crossPaint.setColor(0xFFFFFFFF);
            crossPaint.setStyle(Paint.Style.STROKE);
            crossPaint.setStrokeCap(Paint.Cap.ROUND);
            // The cross stroke is a tenth of the icon size, and at least 1 px.
            crossPaint.setStrokeWidth(Math.max(1f, size / 10f));
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float r = Math.min(b.width(), b.height()) / 2f;
            canvas.drawCircle(cx, cy, r, circlePaint);
            // The cross arms reach 0.4 of the radius from the centre: a 48 px icon has radius 24,
            // so both diagonals run 9.6 px each way.
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, crossPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, crossPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            crossPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            crossPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
