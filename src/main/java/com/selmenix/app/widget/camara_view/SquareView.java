/*
 * Marks a set of points by drawing a translucent red circle outline of radius 10 at each one.
 * Points come in through setList, which copies them into the internal list and requests a redraw.
 * onDraw then walks that list in order. Until a non-empty list arrives, only the default View
 * content is drawn.
 */
package com.selmenix.app.widget.camara_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.selmenix.app.bean.ui.notes.ImagePoint;

import java.util.ArrayList;
import java.util.List;

public class SquareView extends View {
    Paint paint = new Paint();
    private Canvas canvas;

    /**装载点的list*/
    private List<ImagePoint> list = new ArrayList<>();

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        //设置画出的线的粗细程度
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.5f);
        // setAlpha runs after setColor, so alpha 100 of 255 replaces the opaque alpha of
        // Color.RED; a later setColor call would reset it.
        paint.setAlpha(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.canvas = canvas;
        //只有在list有值的时候会进入这个分支
        if (list.size() != 0) {
            Log.i("draw", "drwa");
            for (int i = 0; i < list.size(); i++) {
                // Point coordinates are used as view-local pixels; if the getters return
                // fractions, the int cast truncates them, for example 120.9 to 120.
                int x = (int) list.get(i).getPointX();
                int y = (int) list.get(i).getPointY();
                canvas.drawCircle(x, y, 10F, paint);
            }
        }
    }

    /**
     * 用给定的控制点替换list中的点，空列表时不做处理。
     *
     * @param points
     */
    public void setList(ArrayList<ImagePoint> points) {
        // A null or empty argument keeps the earlier points and drawing, so this method cannot
        // clear the view.
        if (points == null || points.size() == 0) {
            return;
        }
        list.clear();
        list.addAll(points);
        //刷新界面
        invalidate();
    }


    private void initPointList() {
        ImagePoint point1 = new ImagePoint();
        ImagePoint point2 = new ImagePoint();
        ImagePoint point3 = new ImagePoint();
        ImagePoint point4 = new ImagePoint();
        point1.setPointX(500);
        point1.setPointY(500);
        list.add(point1);
        point2.setPointX(1000);
        point2.setPointY(500);
        list.add(point2);
        point3.setPointX(500);
        point3.setPointY(1000);
        list.add(point3);
        point4.setPointX(1000);
        point4.setPointY(1000);
        list.add(point4);

    }
}
