/*
 * RecyclerView meant to sit inside a scrolling parent. Nested scrolling is turned off, and unless
 * the height is exact, the view is measured against a very large AT_MOST limit so that it grows to
 * show all of its items.
 */
package com.selmenix.app.widget.myscrollview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 嵌在 ScrollView / NestedScrollView 里使用的 RecyclerView：
 * 高度不固定时展开显示全部条目，滚动交给外层处理
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 内容全部展开，不再参与嵌套滚动，外层滑动更顺畅
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            // MeasureSpec keeps the size in the low 30 bits. Integer.MAX_VALUE >> 2 still fits
            // there as a huge limit, while Integer.MAX_VALUE itself would overflow into the mode
            // bits.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
