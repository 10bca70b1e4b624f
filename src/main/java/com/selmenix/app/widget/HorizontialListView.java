/*
 * Shows adapter items as a horizontally scrolling strip, with views only for items that overlap
 * the visible width and the rest recycled. Touch input never moves children directly: drags add to
 * nextX and flings drive the Scroller, and both only request a layout. onLayout then compares
 * nextX with currentX, removes children that scrolled out, fetches adapter views for newly exposed
 * edges and shifts everything by the difference. It keeps posting layouts while a fling runs.
 * leftViewIndex, rightViewIndex, displayOffset and maxX describe the visible window between passes
 * and are rebuilt whenever the adapter or its data changes.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向ListView（如直播间观众/贡献榜头像列表）：
 * 按Adapter从左到右排列子View，支持拖动、惯性滑动、子View复用和点击条目回调
 * {@link AdapterView.OnItemClickListener}。
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    //屏幕上第一个子View左边的条目位置（-1表示没有）
    private int leftViewIndex = -1;
    //屏幕上最后一个子View右边的条目位置
    private int rightViewIndex = 0;
    //当前滚动距离与目标滚动距离
    private int currentX;
    private int nextX;
    /**
     * Unknown until the last adapter item has been added; fillListRight then sets it to the
     * largest allowed scroll offset.
     */
    private int maxX = Integer.MAX_VALUE;
    //第一个子View相对左边的偏移（<=0）
    private int displayOffset;
    /**
     * Set by the data observer and consumed by the next onLayout, which rebuilds the children
     * while keeping the scroll position.
     */
    private boolean dataChanged;

    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Views taken off screen, handed back to the adapter as convertView when new items are needed.
     */
    private final Queue<View> recycledViews = new LinkedList<>();
    private final Rect hitRect = new Rect();

    /**
     * onChanged only marks the data dirty so onLayout can keep the offset, while onInvalidated
     * discards everything through reset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontialListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    /**
     * Posting this lets a fling advance one layout pass per frame and lets a newly found maxX be
     * applied in a later pass.
     */
    private final Runnable requestLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontialListView(Context context) {
        super(context);
        init(context);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontialListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling in progress, so a tap or drag starts from the
                // current position.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                //横向拖动时不让父容器拦截
                ViewParent parent = getParent();
                // Vertical drags are left to the parent, so a vertical scroller around this view
                // can still scroll.
                if (parent != null && Math.abs(distanceX) > Math.abs(distanceY)) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                synchronized (HorizontialListView.this) {
                    // distanceX is positive when the finger moves left, which raises the scroll
                    // offset and shifts the content left.
                    nextX += (int) distanceX;
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                synchronized (HorizontialListView.this) {
                    // The velocity is negated because moving the finger left gives a negative
                    // velocity but must increase the offset; the fling is bounded to [0, maxX].
                    scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hitRect);
                    if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                        // Children are ordered left to right starting just after leftViewIndex.
                        // Example: with leftViewIndex 4, the child at index 2 is adapter position
                        // 7.
                        int position = leftViewIndex + 1 + i;
                        if (adapter != null && position < adapter.getCount()) {
                            performItemClick(child, position, adapter.getItemId(position));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer from the old adapter to the new one so only the current adapter can
        // trigger relayouts.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        //不支持选中
    }

    /**
     * Returns the view to an empty, unscrolled state; the recycled queue is cleared too, because
     * its views came from the previous adapter.
     */
    private synchronized void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        dataChanged = false;
        scroller.forceFinished(true);
        recycledViews.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;
        //高度不固定时取第一个条目的高度
        if (heightMode != MeasureSpec.EXACTLY) {
            int itemHeight = 0;
            if (getChildCount() > 0) {
                itemHeight = getChildAt(0).getMeasuredHeight();
            } else if (adapter != null && adapter.getCount() > 0) {
                View child = adapter.getView(0, recycledViews.poll(), this);
                measureItem(child, MeasureSpec.makeMeasureSpec(heightSize, heightMode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST));
                itemHeight = child.getMeasuredHeight();
                // The view built only for measuring goes into the recycled queue, so the first
                // fill can reuse it.
                recycledViews.offer(child);
            }
            itemHeight += getPaddingTop() + getPaddingBottom();
            // AT_MOST caps the item height at the offered size; UNSPECIFIED uses it as is. The
            // width always takes the offered size.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(itemHeight, heightSize) : itemHeight;
        }
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), height);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // The children are recycled and the counters reset to item 0, while nextX keeps the old
        // offset. This pass therefore refills from the start and then shifts by that whole offset,
        // returning to the same place.
        if (dataChanged) {
            //数据变化：保留滚动位置，重新填充
            int oldX = currentX;
            leftViewIndex = -1;
            rightViewIndex = 0;
            displayOffset = 0;
            currentX = 0;
            maxX = Integer.MAX_VALUE;
            nextX = oldX;
            for (int i = 0; i < getChildCount(); i++) {
                recycledViews.offer(getChildAt(i));
            }
            removeAllViewsInLayout();
            dataChanged = false;
        }

        // While a fling runs, its current position replaces nextX for this pass.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // The offset is clamped to [0, maxX], and a fling that hits either end is stopped so it
        // does not keep requesting layouts.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // dx is how far the children must move: negative when scrolling toward later items.
        int dx = currentX - nextX;
        // The order matters: children are removed and added using positions before the shift, and
        // positionItems applies dx to all of them afterward.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        //填充后可能才知道最大滚动距离
        if (nextX > maxX) {
            post(requestLayoutRunnable);
        } else if (!scroller.isFinished()) {
            post(requestLayoutRunnable);
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        // getChildAt returns null on an empty list, so edges start at 0 when there are no
        // children.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        int count = adapter.getCount();
        // Appends items while the right edge, after the pending shift, is still inside the width.
        // Example: width 1000, currentX 0, three 400 px items give edges 400, 800 and 1200, so
        // maxX becomes 200.
        while (rightEdge + dx < getWidth() && rightViewIndex < count) {
            View child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == count - 1) {
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
        // With no items there is nothing to scroll, so the limit is zero.
        if (count == 0) {
            maxX = 0;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // Prepends items while empty space would show at the left after the shift and earlier
        // items remain. displayOffset moves left by each added width so positionItems starts the
        // row further left.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge would be at or left of 0 after the shift is removed.
        // displayOffset grows by its width so the next child stays where it was.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Trailing children that would start at or beyond the right edge are removed, and
        // rightViewIndex steps back so they are fetched again later.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        // All children are laid out edge to edge from displayOffset, which already includes this
        // pass's shift; only top padding is applied, with no horizontal padding.
        displayOffset += dx;
        int left = displayOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width;
        }
    }

    private void addAndMeasureChild(View child, int viewIndex) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Adapter views without params default to wrap_content width and match_parent height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewIndex, params, true);
        int availableHeight = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        // Each child is offered the exact inner height, clamped to 0 before the first layout when
        // getHeight is still 0.
        measureItem(child, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 宽度按条目自身（wrap_content或固定值），高度按父容器给定的约束
     */
    private void measureItem(View child, int parentHeightSpec) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        // A fixed positive width is honoured exactly; wrap_content and match_parent both measure
        // to content width, since the strip has no width limit per item.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == LayoutParams.MATCH_PARENT
                && MeasureSpec.getMode(parentHeightSpec) == MeasureSpec.EXACTLY) {
            heightSpec = parentHeightSpec;
        } else {
            // Otherwise the parent size is only an upper bound; when the parent is unspecified the
            // child picks its own height.
            int size = MeasureSpec.getSize(parentHeightSpec);
            heightSpec = MeasureSpec.getMode(parentHeightSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first; the gesture detector then sees every event, so taps and
        // scrolls are recognised even when a child consumed the touch.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        // At the end of a gesture the parent may intercept again, undoing the request made during
        // horizontal scrolling.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending layout post is dropped so it cannot run after the view leaves the window.
        removeCallbacks(requestLayoutRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
