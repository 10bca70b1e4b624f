/*
 * Draws an ImageView's drawable clipped to a circle by first rendering it normally into an
 * offscreen layer and then erasing everything outside a circle inscribed in the padded content
 * area. The mask path is rebuilt whenever the size or padding changes, so onDraw only composites.
 * Any Drawable works because the clipping is applied to the drawn pixels.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView（头像等），支持任意Drawable（Glide加载的图片、占位图、动画过渡）。
 * 先按ImageView正常绘制到离屏图层，再擦除圆形以外的部分。
 * 未指定scaleType时默认CENTER_CROP。
 */
public class CircleImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // FIT_CENTER is ImageView's default, so this applies when no other scale type was chosen;
        // an explicit FIT_CENTER in the layout is replaced as well.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        // DST_OUT removes already drawn pixels wherever the mask paint covers them and leaves the
        // rest untouched.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        //圆形以外的区域
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMask();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateMask();
    }

    private void updateMask() {
        if (maskPath == null) {
            //父类构造方法中调用setPadding时字段尚未初始化
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        maskPath.reset();
        // The circle is centred in the content box with a radius of half its shorter side: a
        // 100×80 view with 10 px padding has an 80×60 box, centre (50, 40) and radius 30; padding
        // larger than the view clamps the radius to 0.
        maskPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                Math.max(0f, Math.min(contentWidth, contentHeight) / 2f), Path.Direction.CW);
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The layer keeps the erase limited to this view's own drawing; the background is painted
        // before onDraw and is therefore not clipped to the circle.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
