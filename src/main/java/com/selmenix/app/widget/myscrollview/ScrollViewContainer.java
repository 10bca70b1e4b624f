/*
 * Stacks its first two children vertically and moves both together by mMoveLen, which runs from 0
 * (top page shown) to minus the container height (bottom page shown). dispatchTouchEvent drags
 * that offset when the top page is scrolled to its end or the bottom page to its start, and
 * cancels the child's gesture once the drag goes past CANCEL_DISTANCE. On release, it chooses a
 * target page from the speed or the distance. mAutoScrollRunnable then steps the offset each
 * animation frame and onLayout places both pages at it. onMeasure refreshes the height and page
 * references that the touch handling depends on.
 */
package com.selmenix.app.widget.myscrollview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 上下两页的容器（仿商品详情"上拉查看图文详情"）。
 * <p>
 * 第一个子 View 为上页，第二个为下页（一般都是 ScrollView）。
 * 上页滚到底后继续上拉，整体滑到下页；下页滚到顶后继续下拉，回到上页。
 * 松手时根据拖动距离和速度自动滑到对应页。
 */
public class ScrollViewContainer extends RelativeLayout {

    // 自动滑动状态
    private static final int AUTO_UP = 0;
    /**
     * AUTO_UP moves the offset toward the bottom page, AUTO_DOWN moves it back to the top page,
     * and DONE means no automatic scroll is running.
     */
    private static final int AUTO_DOWN = 1;
    private static final int DONE = 2;
    // 判定为快速滑动的速度（px/s）
    private static final int FLING_VELOCITY = 500;
    // 拖动多少距离后取消子 View 的事件
    private static final int CANCEL_DISTANCE = 8;
    // 自动滑动一帧移动的比例（相对容器高度）
    private static final float AUTO_SCROLL_STEP = 1 / 12f;

    /**
     * Created on ACTION_DOWN and recycled on ACTION_UP, on ACTION_CANCEL or when the view is
     * detached.
     */
    private VelocityTracker vt;
    private int mViewHeight;
    private int mViewWidth;
    private View topView;
    private View bottomView;
    private boolean canPullDown;
    private boolean canPullUp;
    /**
     * Written by the touch handler and read by mAutoScrollRunnable, which keeps reposting itself
     * until this is DONE.
     */
    private int state = DONE;
    // 当前显示的页：0 上页，1 下页
    private int mCurrentViewIndex = 0;
    // 两页整体的偏移（<= 0）
    private float mMoveLen;
    private float mLastY;
    // 多点触控时忽略拖动
    private int mEvents;

    private final Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each frame moves 1/12 of the height and at least 1 px. With a height of 1200, the
            // step is 100 px, so going from -300 to -1200 takes 9 frames.
            float step = Math.max(1, mViewHeight * AUTO_SCROLL_STEP);
            if (state == AUTO_UP) {
                mMoveLen -= step;
                // Clamping to the exact end value matters because the touch and measure code
                // compare mMoveLen against 0 and -mViewHeight to decide whether the pages have
                // settled.
                if (mMoveLen <= -mViewHeight) {
                    mMoveLen = -mViewHeight;
                    state = DONE;
                    mCurrentViewIndex = 1;
                }
            } else if (state == AUTO_DOWN) {
                mMoveLen += step;
                if (mMoveLen >= 0) {
                    mMoveLen = 0;
                    state = DONE;
                    mCurrentViewIndex = 0;
                }
            }
            requestLayout();
            if (state != DONE) {
                // Reposting runs the next step on the next animation frame.
                ViewCompat.postOnAnimation(ScrollViewContainer.this, this);
            }
        }
    };

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean hasTwoPages() {
        // mViewHeight is 0 until the first measure, so until then touches go through unchanged.
        return topView != null && bottomView != null && mViewHeight > 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!hasTwoPages()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            // A new touch stops any automatic scroll, leaving the pages where they are so the
            // finger can take over.
            case MotionEvent.ACTION_DOWN:
                if (vt == null) {
                    vt = VelocityTracker.obtain();
                } else {
                    vt.clear();
                }
                mLastY = ev.getY();
                vt.addMovement(ev);
                // mEvents must be 0 for a move to drag the pages. A second pointer sets it to -1,
                // and each move that cannot drag increments it, so that gesture cannot start a
                // page drag until the next ACTION_DOWN.
                mEvents = 0;
                state = DONE;
                removeCallbacks(mAutoScrollRunnable);
                updatePullState();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mEvents = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (vt != null) {
                    vt.addMovement(ev);
                }
                // The pull flags are refreshed only while the pages are settled; during a drag
                // they keep the values from the start of the drag.
                if (mMoveLen == 0 || mMoveLen == -mViewHeight) {
                    // 停在某一页时，随子 View 滚动位置更新能否拖动
                    updatePullState();
                }
                // Moving the finger up lowers mMoveLen, and the result is clamped to the range
                // from -mViewHeight to 0.
                if (canPullUp && mCurrentViewIndex == 0 && mEvents == 0) {
                    mMoveLen += (ev.getY() - mLastY);
                    if (mMoveLen > 0) {
                        mMoveLen = 0;
                        mCurrentViewIndex = 0;
                    } else if (mMoveLen < -mViewHeight) {
                        mMoveLen = -mViewHeight;
                        mCurrentViewIndex = 1;
                    }
                    // Once the pages have moved more than 8 px, the event is rewritten as
                    // ACTION_CANCEL so the child stops scrolling or clicking; it is still passed
                    // to super below.
                    if (mMoveLen < -CANCEL_DISTANCE) {
                        // 正在切换页，子 View 不再处理滑动
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else if (canPullDown && mCurrentViewIndex == 1 && mEvents == 0) {
                    mMoveLen += (ev.getY() - mLastY);
                    if (mMoveLen < -mViewHeight) {
                        mMoveLen = -mViewHeight;
                        mCurrentViewIndex = 1;
                    } else if (mMoveLen > 0) {
                        mMoveLen = 0;
                        mCurrentViewIndex = 0;
                    }
                    // For example, with a height of 1000, pulling the bottom page down past -992
                    // cancels the child's gesture.
                    if (mMoveLen > CANCEL_DISTANCE - mViewHeight) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    // The move was not used to drag the pages, so this counter blocks dragging for
                    // the rest of the gesture.
                    mEvents++;
                }
                mLastY = ev.getY();
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = ev.getY();
                float yVelocity = 0;
                if (vt != null) {
                    vt.addMovement(ev);
                    vt.computeCurrentVelocity(1000);
                    yVelocity = vt.getYVelocity();
                    vt.recycle();
                    vt = null;
                }
                // When the pages are already on one page, there is nothing to animate.
                if (mMoveLen == 0 || mMoveLen == -mViewHeight) {
                    break;
                }
                // A slow release turns the page only past half the height: with a height of 1000,
                // -600 goes to AUTO_UP and -400 goes back with AUTO_DOWN.
                if (Math.abs(yVelocity) < FLING_VELOCITY) {
                    // 慢速松手：超过一半就翻页
                    state = mMoveLen <= -mViewHeight / 2f ? AUTO_UP : AUTO_DOWN;
                } else {
                    // A fast release follows the finger: a negative velocity means an upward
                    // fling, which moves to the bottom page.
                    state = yVelocity < 0 ? AUTO_UP : AUTO_DOWN;
                }
                ViewCompat.postOnAnimation(this, mAutoScrollRunnable);
                break;
            default:
                break;
        }
        // Children always get the event, possibly rewritten as a cancel. Returning true keeps the
        // whole gesture coming to this view whatever the children do.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * 上页滚到底才能上拉，下页滚到顶才能下拉
     */
    private void updatePullState() {
        // canScrollVertically(view, 1) is false when the view is at its bottom, and
        // canScrollVertically(view, -1) is false when it is at its top.
        canPullUp = mCurrentViewIndex == 0 && !ViewCompat.canScrollVertically(topView, 1);
        canPullDown = mCurrentViewIndex == 1 && !ViewCompat.canScrollVertically(bottomView, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int oldHeight = mViewHeight;
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        if (getChildCount() >= 2) {
            topView = getChildAt(0);
            bottomView = getChildAt(1);
        } else {
            topView = null;
            bottomView = null;
        }
        // If the height changes while settled on the bottom page, the offset follows it. For
        // example, a change from 1000 to 800 moves the offset from -1000 to -800.
        if (mCurrentViewIndex == 1 && state == DONE && mMoveLen == -oldHeight) {
            // 尺寸变化后保持停在下页
            mMoveLen = -mViewHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 其余子 View 按 RelativeLayout 的规则摆放，上下两页再按偏移重新摆放
        super.onLayout(changed, l, t, r, b);
        if (topView == null || bottomView == null) {
            return;
        }
        // The float offset is truncated to whole pixels before layout.
        int offset = (int) mMoveLen;
        int topHeight = topView.getMeasuredHeight();
        // The bottom page is placed directly below the top page, using the top page's measured
        // height rather than the container's height.
        topView.layout(0, offset, mViewWidth, topHeight + offset);
        bottomView.layout(0, topHeight + offset, mViewWidth, topHeight + offset + bottomView.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending frame callback from running after detach and returns the velocity
        // tracker.
        removeCallbacks(mAutoScrollRunnable);
        if (vt != null) {
            vt.recycle();
            vt = null;
        }
        super.onDetachedFromWindow();
    }
}
