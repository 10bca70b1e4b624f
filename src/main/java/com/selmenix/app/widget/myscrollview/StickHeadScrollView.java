/*
 * NestedScrollView that gives the first visible ViewPager in its content a height equal to the
 * viewport minus the height of the visible view just before it, so that once everything above
 * scrolls away, that view stays at the top and the pager fills the rest. onMeasure finds the
 * pager, computes the target height, writes it into the pager's layout params and measures again.
 * During nested scrolling from an inner list, upward scrolls and flings go to this view until its
 * own scroll range is used up, and then fall through to the default handling.
 */
package com.selmenix.app.widget.myscrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 头部可滑出、导航吸顶的 NestedScrollView。
 * <p>
 * 典型结构：头部（视频/图片） + 导航（TabLayout） + ViewPager。
 * ViewPager 的高度被撑成"可视高度 - 导航高度"，所以头部完全滑出后导航停在顶部；
 * 内部列表向上滑时先把头部滑走，再滚动列表自身。
 */
public class StickHeadScrollView extends NestedScrollView {

    public StickHeadScrollView(Context context) {
        super(context);
    }

    public StickHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickHeadScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a single ViewGroup child is searched; any other layout is left as NestedScrollView
        // measured it.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        View pager = findPager((ViewGroup) getChildAt(0));
        if (pager == null) {
            return;
        }
        int viewportHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a viewport of 1800 and a 120 px navigation bar with no margins give a pager
        // height of 1680.
        int target = viewportHeight - getStickHeadHeight(pager);
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        // The second measure runs only when the height actually changes, so later passes cost a
        // single measure. A viewport too small to give a positive target leaves the pager
        // unchanged.
        if (target > 0 && lp != null && lp.height != target) {
            // 撑满可视区域后重新测量
            lp.height = target;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 找到内容里第一个可见的 ViewPager（需要撑满的内容区）
     */
    private View findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof ViewPager) {
                return child;
            }
            // The search is depth-first and returns the first match. It does not descend into
            // nested NestedScrollViews, so a pager inside another scroller is never chosen.
            if (child instanceof ViewGroup && !(child instanceof NestedScrollView)) {
                View found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 吸顶导航的高度：ViewPager 前面紧挨着的可见兄弟 View
     */
    private int getStickHeadHeight(View pager) {
        if (!(pager.getParent() instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup parent = (ViewGroup) pager.getParent();
        int index = parent.indexOfChild(pager);
        // Walks backward past GONE siblings and uses the first visible one. It returns 0 when the
        // pager has no visible sibling before it.
        for (int i = index - 1; i >= 0; i--) {
            View head = parent.getChildAt(i);
            if (head.getVisibility() == GONE) {
                continue;
            }
            int height = head.getMeasuredHeight();
            // The vertical margins count toward the height, so the pager leaves room for the whole
            // navigation bar.
            if (head.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) head.getLayoutParams();
                height += mlp.topMargin + mlp.bottomMargin;
            }
            return height;
        }
        return 0;
    }

    /**
     * 还能向上滑动的距离（头部未完全滑出的部分）
     */
    private int getScrollRangeY() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        int viewportHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, content 2800 high in an 1800 viewport gives a range of 1000. Once the page
        // is scrolled to the end, the result is 0 and inner lists scroll on their own.
        return Math.max(0, child.getHeight() - viewportHeight);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 内部列表向上滑：先把头部滑走
        int range = getScrollRangeY();
        // Only upward finger movement (positive dy) is taken here, and only while part of the
        // header is still visible.
        if (dy > 0 && getScrollY() < range) {
            // For example, with a range of 1000, a scrollY of 950 and a dy of 120, this view
            // scrolls 50 and the remaining 70 is offered to ancestors and then to the inner list.
            int delta = Math.min(dy, range - getScrollY());
            scrollBy(0, delta);
            consumed[1] = delta;
            int[] parentConsumed = new int[2];
            // Anything the ancestors consume is added to what is reported back to the inner list,
            // so the list scrolls only what is left.
            if (dispatchNestedPreScroll(dx, dy - delta, parentConsumed, null)) {
                consumed[0] += parentConsumed[0];
                consumed[1] += parentConsumed[1];
            }
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // 头部未滑出时，向上的惯性先由自己处理
        if (velocityY > 0 && getScrollY() < getScrollRangeY()) {
            // Returning true stops the inner list from flinging, so this view's fling hides the
            // rest of the header first.
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
}
