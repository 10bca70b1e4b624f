/*
 * A RecyclerView that decides for itself whether a finger move should start its own scroll, so
 * nested horizontal lists or input fields keep the gestures not meant for it. Down and
 * pointer-down record the tracked pointer and its rounded start point. Before dragging starts,
 * each move compares the offset from that point with a touch slop. The constructor and
 * setScrollingTouchSlop keep that slop in step with the framework value. A move reaches the
 * superclass only once the offset clears the slop along a direction the layout manager can scroll.
 */
package com.selmenix.app.widget.notes_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 解决嵌套滑动冲突的 RecyclerView：
 * 只有滑动方向与自身可滚动方向一致且超过 touchSlop 时才拦截事件，
 * 其余情况交给子 View（如横向列表、输入框）处理。
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Marks that no pointer is tracked yet; until a down arrives, findPointerIndex yields a
     * negative index and moves are not intercepted.
     */
    private static final int INVALID_POINTER = -1;
    private int mScrollPointerId = INVALID_POINTER;
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Distance in pixels that a move must exceed before this view claims the gesture.
     */
    private int mTouchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // Mirrors the slop the superclass picks for the same constant, so this view's check and
        // the superclass agree on when a drag starts.
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        if (slopConstant == TOUCH_SLOP_PAGING) {
            mTouchSlop = vc.getScaledPagingTouchSlop();
        } else {
            mTouchSlop = vc.getScaledTouchSlop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, e.g. 10.6 becomes 11.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger takes over as the tracked pointer and resets the start point, so
                // later offsets are measured from where it touched down.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once dragging, or with no layout manager, the superclass decides alone.
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // With slop 8, a move of dx 12 and dy 20 on a horizontal-only list fails the
                    // dominance test, so the child keeps the mostly vertical gesture.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Short-circuiting means the superclass only sees the move when the check
                    // passed, so a rejected move is never intercepted.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }

            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
