/*
 * Arranges visible children left to right in rows, starting a new row when the next child plus its
 * margins would run past the available width. onMeasure does all the wrapping and records each
 * row's children in lines and its tallest height in lineHeights. onLayout only replays those two
 * lists, so it depends on a measure pass having run first. Layout params are converted to
 * MarginLayoutParams so both passes can cast them and read margins.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局（搜索历史、热搜标签等）：子View从左到右排列，一行放不下时换行。
 * 支持子View的margin；宽度为match_parent的子View独占一行。
 */
public class FlowLayout extends ViewGroup {

    //每一行的子View及行高，onMeasure中计算，onLayout中使用
    private final List<List<View>> lines = new ArrayList<>();
    /**
     * Parallel to lines: entry i is the tallest margin-inclusive child height of row i, and
     * onLayout advances its top cursor by it.
     */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        // With no width limit every child lands on one row; otherwise a row may use the width left
        // after horizontal padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;

        lines.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children take no space and never enter lines, so onLayout never positions them.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Both specs are passed with zero space used, so each child is offered the full inner
            // width; a match_parent child therefore fills a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //放不下则换行
            if (!line.isEmpty() && lineWidth + childWidth > maxLineWidth) {
                // Example: with 300 px per row and children 120, 120 and 100 px wide including
                // margins, the third brings the row to 340 and starts a new row.
                lines.add(line);
                lineHeights.add(lineHeight);
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            // The first child of a row is always accepted, even if it alone is wider than
            // maxLineWidth, so an oversized child gets its own row instead of looping.
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop only closes a row when a later child overflows it, so the last row is flushed
        // here.
        if (!line.isEmpty()) {
            lines.add(line);
            lineHeights.add(lineHeight);
            contentWidth = Math.max(contentWidth, lineWidth);
            contentHeight += lineHeight;
        }

        // An exact width is kept as given; otherwise the widest row plus padding is clamped by
        // resolveSize.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(contentWidth + paddingH, widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // The cursor moves past the child and both of its margins, which matches the
                // childWidth sum used during measuring.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeights.get(i);
        }
    }

    /**
     * The factory methods below make every child carry MarginLayoutParams; checkLayoutParams
     * rejects any other type, so ViewGroup converts it through generateLayoutParams(LayoutParams).
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            // A margin-aware source keeps its margins; a plain one gets only its width and height,
            // with zero margins.
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
