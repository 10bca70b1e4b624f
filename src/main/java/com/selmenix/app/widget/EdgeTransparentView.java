/*
 * Fades the top of its children to transparent by drawing each child into an offscreen layer and
 * then erasing a strip at the top with a vertical gradient. The fade is 30 dp tall, capped at half
 * the view height, and the shader is rebuilt whenever the size changes.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 顶部边缘渐隐的容器（如直播间消息列表）：子View在顶部一段距离内由透明逐渐变为不透明。
 */
public class EdgeTransparentView extends FrameLayout {

    private static final int DEFAULT_EDGE_DP = 30;

    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float edgeSize;

    public EdgeTransparentView(Context context) {
        super(context);
        init();
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        edgeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_EDGE_DP,
                getResources().getDisplayMetrics());
        edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        updateShader();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        // Before layout the height is 0, so the gradient spans at least 1 px; onSizeChanged
        // rebuilds it once the real height is known.
        float size = Math.min(edgeSize, Math.max(1, getHeight() / 2f));
        //DST_OUT：不透明处擦除子View，透明处保留
        edgePaint.setShader(new LinearGradient(0, 0, 0, size, Color.BLACK, Color.TRANSPARENT,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int width = getWidth();
        int height = getHeight();
        // With no size there is nothing to fade and no layer worth allocating, so the child is
        // drawn directly.
        if (width == 0 || height == 0) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // Each child gets its own layer, so the erase affects only that child and not the
        // container's background drawn beneath it.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        boolean result = super.drawChild(canvas, child, drawingTime);
        // This uses the same cap as updateShader: with 30 dp at density 3 (90 px) and a view 40 px
        // tall, the fade covers the top 20 px, fully erased at y 0 and untouched from y 20 down.
        float size = Math.min(edgeSize, height / 2f);
        canvas.drawRect(0, 0, width, size, edgePaint);
        canvas.restoreToCount(saveCount);
        return result;
    }
}
