/*
 * ViewPager that, when its height is not fixed, sizes itself to the tallest page currently loaded.
 * onMeasure first lets ViewPager measure, which creates the pages, then measures each visible
 * child at the pager's inner width with unlimited height. It adds the vertical padding, caps the
 * result at any AT_MOST limit, and measures again with that exact height.
 */
package com.selmenix.app.widget.myscrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度自适应的 ViewPager：高度不固定时（如嵌在 ScrollView 里）取已加载页面中最高的一页
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context, AttributeSet attrs, int defStyle) {
        // ViewPager 没有三参构造，样式参数忽略
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When the height is EXACTLY, the given size is used unchanged. Only pages ViewPager has
        // already created are children, so pages beyond the offscreen limit do not affect the
        // height.
        if (heightMode != MeasureSpec.EXACTLY) {
            // 先让 ViewPager 加载页面（populate），再按各页的自然高度取最大值
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Children get the inner width exactly unless the width itself is UNSPECIFIED;
            // Math.max guards against padding larger than the width.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0),
                    MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                // Unlimited height makes each page report its natural height.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                // For example, a tallest page of 600 plus 20 padding gives 620, which an AT_MOST
                // limit of 500 cuts to 500.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // The final pass receives an exact height, so ViewPager lays its pages out at that
            // size.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
