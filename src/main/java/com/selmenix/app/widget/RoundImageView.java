/*
 * Draws an ImageView's normal content into an offscreen layer, then erases everything outside a
 * rounded rectangle, so any Drawable ends up with rounded corners. The rounded path is rebuilt
 * whenever the size or padding changes and is reused on every draw. All three constructors run the
 * same setup.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角ImageView（默认圆角6dp），支持任意Drawable。
 * 先按ImageView正常绘制到离屏图层，再擦除圆角矩形以外的部分。
 * 未指定scaleType时默认CENTER_CROP。
 */
public class RoundImageView extends ImageView {

    private static final int DEFAULT_RADIUS_DP = 6;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // FIT_CENTER is ImageView's default, so it is read as no scale type given and replaced by
        // CENTER_CROP.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        // Converts 6dp to pixels for the current screen, for example 18px at density 3.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS_DP,
                getResources().getDisplayMetrics());
        // DST_OUT clears the layer's pixels wherever this paint draws, whatever its color.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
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
        // The mask follows the padded content box, which is the area ImageView draws the drawable
        // into.
        rect.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        maskPath.reset();
        // With zero or negative size the path stays empty, and the inverse fill below then covers
        // the whole view.
        if (rect.width() > 0 && rect.height() > 0) {
            maskPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        //圆角矩形以外的区域
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The offscreen layer limits the erasing to this view's own drawing; drawing straight onto
        // the canvas would also clear whatever lies beneath.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
