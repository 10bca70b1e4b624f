/*
 * Base RecyclerView item decoration that stores horizontal and vertical spacing in pixels and an
 * optional solid-color divider, and by default pads each item on its right and bottom by those
 * spacings.
 */
package com.selmenix.app.widget.decoration;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 间距装饰的基类：保存左右、上下间距和分割线颜色，
 * 具体的偏移与绘制交给子类（如 {@link GridEntrust}）。
 */
public class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {

    // 左右间距（px）
    protected int leftRight;
    // 上下间距（px）
    protected int topBottom;
    // 分割线，颜色为 0 时不绘制
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // A color of 0 leaves mDivider null, so any code that draws it has to handle null.
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }

    /**
     * 默认：每个条目右边和下边各留出间距，子类按布局方式重写
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, leftRight 10 and topBottom 20 give each item 10 px of space to its right
        // and 20 px below, with none on the left or top.
        outRect.set(0, 0, leftRight, topBottom);
    }
}
