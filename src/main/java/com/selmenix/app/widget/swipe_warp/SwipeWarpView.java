/*
 * Extends the platform pull-to-refresh layout with a second spinner along the bottom edge, which
 * shows a "load next page" request once the wrapped list is scrolled to its end. The bottom bar is
 * created in init, pinned to the bottom in onLayout and painted over the children in draw.
 * setPullListener wires the refresh callback and, in BOTH mode, a scroll listener on the first
 * list child; that listener calls setLoading(true) and then onLoading. Refreshing and loading
 * exclude each other: starting one stops the other.
 */
package com.selmenix.app.widget.swipe_warp;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.selmenix.app.R;

/**
 * 上拉加载以及下拉刷新
 */
public class SwipeWarpView extends SwipeRefreshLayout implements ISwipeWarpView {
    private static final String TAG = "SwipeWarpView";
    private SwipeProgressBar mProgressBarBottom;
    /**
     * Read by the layout, drawing, loading and wiring code, so setMode must run before
     * setPullListener to change which listeners are attached.
     */
    private MODE mMode = MODE.BOTH;
    private ISwipeListener mPullListener;

    public SwipeWarpView(Context context) {
        super(context);
        init(context);
    }


    public SwipeWarpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void setMode(MODE mode) {
        mMode = mode;
    }

    private void init(Context context) {
        int errorColor = android.R.color.holo_red_light;
        int bgColor = android.R.color.white;
        int headerColor = R.color.colorPrimary;

        context.getResources().getColor(errorColor);
        int bgColorValue = context.getResources().getColor(bgColor);
        int headerColorValue = context.getResources().getColor(headerColor);
        // Field initializers run before the constructor body calls init, so mMode is still BOTH
        // here and the bottom bar is always created. A later setMode(REFRESH) only hides it and
        // turns off loading.
        if (MODE.BOTH.equals(mMode)) {
            mProgressBarBottom = new SwipeProgressBar(this);
            mProgressBarBottom.setColorScheme(headerColorValue, bgColorValue, headerColorValue, bgColorValue);
        }
        setColorSchemeResources(headerColor, errorColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (MODE.BOTH.equals(mMode)) {
            int childWidth = getMeasuredWidth();
            int childHeight = getMeasuredHeight();
            // The bar takes the bottom 80 pixels of the view: with a measured height of 1000 its
            // bounds run from y 920 to y 1000.
            mProgressBarBottom.setBounds(0, childHeight - 80, childWidth, childHeight);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (MODE.BOTH.equals(mMode)) {
            mProgressBarBottom.draw(canvas);
        }
    }

    /**
     * Does nothing outside BOTH mode, so isLoading then stays false.
     */
    @Override
    public void setLoading(boolean flag) {
        if (MODE.BOTH.equals(mMode)) {
            if (flag) {
                mProgressBarBottom.start();
                // Cancels the top spinner so both indicators never run together. This does not
                // recurse, because setRefreshing(false) skips the branch that calls back here.
                this.setRefreshing(false);
            } else {
                mProgressBarBottom.stop();
            }
        }
    }

    @Override
    public void closeAll() {
        setLoading(false);
        setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Runs the platform behaviour first, then stops the bottom bar when a refresh starts
        // during a load.
        super.setRefreshing(refreshing);
        if (isLoading() && refreshing) {
            setLoading(false);
        }
    }

    @Override
    public void setPullListener(ISwipeListener pullListener) {
        mPullListener = pullListener;
        // A null listener disables the pull gesture, so the refresh callback never needs a null
        // check.
        if (pullListener == null) {
            this.setEnabled(false);
        } else {
            this.setEnabled(true);
        }
        if (pullListener != null) {
            // The list must already be a child at this point, because addLoadListener searches the
            // current children only.
            addRefreshListener(pullListener);
            if (MODE.BOTH.equals(mMode)) {
                addLoadListener(pullListener);
            }
        }
    }

    public void finishLoading() {
        // Stops the bar only if it is running, so repeated calls are harmless.
        if (mProgressBarBottom.isRunning()) {
            mProgressBarBottom.stop();
        }
    }

    @Override
    public boolean isLoading() {
        boolean isLoading = false;
        if (MODE.BOTH.equals(mMode)) {
            isLoading = mProgressBarBottom.isRunning();
        }
        Log.i(TAG, "isLoading:" + isLoading);
        return isLoading;
    }

    @Override
    public void setEnable(boolean flag) {
        super.setEnabled(flag);
    }

    private void addRefreshListener(final ISwipeListener listener) {
        OnRefreshListener refreshListener = new OnRefreshListener() {

            @Override
            public void onRefresh() {
                listener.onRefresh(SwipeWarpView.this);
            }
        };
        super.setOnRefreshListener(refreshListener);
    }

    private void addLoadListener(final ISwipeListener listener) {
        // If no list is found, no load listener is attached. On a list that is found, this
        // replaces any scroll listener it already had.
        View canView = findCanScrollView(this);
        AbsListView absListView = null;
        RecyclerView rvView = null;
        if (canView instanceof AbsListView) {
            absListView = (AbsListView) canView;
        } else if (canView instanceof RecyclerView) {
            rvView = (RecyclerView) canView;
        }

        if (absListView != null) {
            absListView.setOnScrollListener(getAbsScrollListener(listener));
        } else if (rvView != null) {
            rvView.setOnScrollListener(getRecyclerScrollListener(listener));
        }
    }

    /**
     * Checks the direct children in order and stops at the first list, RecyclerView or
     * CoordinatorLayout. It descends into a CoordinatorLayout and stops there even if that search
     * finds nothing, and it returns null when no match exists.
     */
    private ViewGroup findCanScrollView(ViewGroup containerView) {
        ViewGroup tempView = null;
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View childView = containerView.getChildAt(i);
            if (childView instanceof AbsListView) {
                tempView = (AbsListView) childView;
                break;
            } else if (childView instanceof RecyclerView) {
                tempView = (RecyclerView) childView;
                break;
            } else if (childView instanceof CoordinatorLayout) {
                tempView = findCanScrollView((ViewGroup) childView);
                break;
            }
        }
        return tempView;
    }

    /**
     * The parameter, not the field of the same name, receives onLoading.
     */
    public AbsListView.OnScrollListener getAbsScrollListener(final ISwipeListener mPullListener) {
        AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
            private boolean bottomFlag;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                boolean stopFlag = AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState;
                boolean isBottom = bottomFlag;
                Log.i(TAG, "stopFlag:" + stopFlag + "====bottomFlag:" + isBottom);
                // Loads only when scrolling stops while the end of the list is visible and no load
                // is already running.
                boolean flag = stopFlag && bottomFlag && !isLoading();
                if (flag) {
                    setLoading(true);
                    mPullListener.onLoading(SwipeWarpView.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: first visible item 10, 5 visible, 15 in total gives 10 + 5 == 15, so
                // the list is at the bottom. An empty list (0 + 0 == 0) also counts as being at
                // the bottom.
                bottomFlag = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        };
        return scrollListener;
    }


    private RecyclerView.OnScrollListener getRecyclerScrollListener(final ISwipeListener listener) {
        RecyclerView.OnScrollListener rvOnScrollListener = new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requires an adapter to be set on the RecyclerView.
                int count = recyclerView.getAdapter().getItemCount();
                Log.i(TAG, "newState:" + newState + "==count:" + count);
                Log.i(TAG, "state_ide:" + 0 + "==state_ide:" + RecyclerView.SCROLL_STATE_IDLE);
                Log.i(TAG, "lastVisibleItem:" + lastVisibleItem + "==lastVisibleItem:" + lastVisibleItem);
                // State 0 is SCROLL_STATE_IDLE. With 20 items, a last visible position of 19 means
                // the end is shown. isPullUp additionally requires the last finger drag to have
                // moved upward.
                if (newState == 0 && (lastVisibleItem + 1) == count && isPullUp()) {
                    if (listener != null) {
                        // If a load is already running, the same gesture stops the bar instead of
                        // starting a second request.
                        if (isLoading()) {
                            setLoading(false);
                        } else {
                            Log.i(TAG, "setLoading");
                            setLoading(true);
                            listener.onLoading(SwipeWarpView.this);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(TAG, "lastVisibleItem:" + lastVisibleItem + "==dx:" + dx + "==dy" + dy);
                // The cast requires a LinearLayoutManager (or a subclass such as
                // GridLayoutManager); any other layout manager throws a ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        };
        return rvOnScrollListener;
    }

    /**
     * Screen coordinates of the last touch-down and touch-up, recorded before children see the
     * event.
     */
    float startY;
    float endY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            endY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isPullUp() {
        // Y grows downward, so a drag from 800 up to 300 gives true.
        return startY > endY;
    }

    /**
     * REFRESH keeps only pull-to-refresh; BOTH adds loading at the bottom.
     */
    public enum MODE {
        REFRESH,
        BOTH
    }
}
