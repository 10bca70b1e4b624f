/*
 * Extends ScrollView to report vertical offset changes and a begin/scrolling/finish lifecycle to
 * two optional listeners. A touch down marks a gesture as active. Offset changes during the
 * gesture move the state from FINISH through BEGIN to SCROLLING. Lifting the finger, cancelling,
 * or each mostly vertical move posts a finish message after a delay on a main-looper Handler; when
 * it runs, the gesture ends and SCROLLING becomes FINISH. computeScroll can post the same message
 * once the offset stops changing while SCROLLING. Drags that are mostly horizontal are not
 * intercepted.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView的实现类，方便监听滚动距离<br/>
 * <br/>
 * <br/>
 * 该View，除了支持OnScrollChangedListener用于监听滚动距离，还支持
 * {@link CNestedScrollView.OnScrollStateChangedListener}
 * 用于监听当前滚动的状态.
 */
public class CNestedScrollView extends ScrollView {
    /**
     * Total absolute travel on each axis since the last down, plus the last pointer position;
     * together they decide whether a drag counts as horizontal.
     */
    private float xDistance, yDistance, xLast, yLast;
    private static final int MSG_FINISH = 2;

    /**
     * Offset seen at the previous computeScroll, used to detect that the offset has stopped
     * changing.
     */
    private int mScrollY;
    /**
     * Set on down and cleared only by the finish message; a new BEGIN can only start while this is
     * true.
     */
    private boolean mIsScrolling = false;
    /**
     * Starts at FINISH so the first offset change of a touch passes through BEGIN.
     */
    private int mCurrState = STATE_FINISH_SCROLL;
    private OnScrollChangedListener mScrollChangedListener = null;// 滚动变化监听器

    // 正在滚动中
    public static final int STATE_SCROLLING = 2;
    // 准备开始滚动（该状态，保证了只要正式开始滚动，就必然出现先一步的该状态）
    public static final int STATE_BEGIN_SCROLL = 1;
    // 滚动结束
    public static final int STATE_FINISH_SCROLL = 3;

    private OnScrollStateChangedListener mScrollStateChangedListener = null;// 滚动状态改变监听器

    /**
     * Ends the gesture on the main thread, but reports FINISH only if the state was SCROLLING, so
     * a tap that never scrolled notifies nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:

                    mIsScrolling = false;

                    if (mCurrState == STATE_SCROLLING) {
                        mCurrState = STATE_FINISH_SCROLL;
                        if (mScrollStateChangedListener != null) {
                            mScrollStateChangedListener
                                    .onScrollStateChanged(
                                            CNestedScrollView.this,
                                            mCurrState);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    public CNestedScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public CNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Children cannot take focus.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mScrollY = getScrollY();
    }

    // ===========================================
    // 接口对象
    // ===========================================

    /**
     * 设置滚动变化监听器
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mScrollChangedListener = listener;
    }

    /**
     * 设置滚动状态变化监听器
     */
    public void setOnScrollStateChangedListener(
            OnScrollStateChangedListener listener) {
        mScrollStateChangedListener = listener;
    }

    // ===========================================
    // Override method
    // ===========================================
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the superclass is swallowed, and the event is then
        // treated as not intercepted.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mIsScrolling = true;

                // Travel restarts from zero at each new touch.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // Example: a pointer moving from (0,0) to (10,3) and then to (18,9) gives
                // xDistance 18 and yDistance 9, so the drag counts as horizontal.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // A horizontal drag is left to the children and does not push back the finish
                // message; a tie counts as vertical.
                if (xDistance > yDistance) {
                    result = false;
                    break;
                }
                // 纵向移动时继续重新安排滚动结束消息
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Dropping the pending message before posting makes the finish run 300 ms after
                // the last qualifying event, not after the first.
                if (mHandler.hasMessages(MSG_FINISH)) {
                    mHandler.removeMessages(MSG_FINISH);
                }
                mHandler.sendEmptyMessageDelayed(MSG_FINISH, 300);
                break;
            }
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After the view takes over a gesture, its later events arrive here instead of through
        // onInterceptTouchEvent, so down and up are handled again; moves here do not restart the
        // timer.
        boolean result = super.onTouchEvent(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mIsScrolling = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mHandler.hasMessages(MSG_FINISH)) {
                    mHandler.removeMessages(MSG_FINISH);
                }
                mHandler.sendEmptyMessageDelayed(MSG_FINISH, 300);
                break;
            }
        }

        return result;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Keeps the previous offset so the two can be compared after the superclass advances any
        // fling.
        int lastScrollY = mScrollY;
        mScrollY = getScrollY();

        // Once the gesture has ended, any finish message still waiting is discarded.
        if (mIsScrolling == false && mHandler.hasMessages(MSG_FINISH)) {
            mHandler.removeMessages(MSG_FINISH);
        }

        // Only posts while SCROLLING with no active gesture and no pending message, and the offset
        // unchanged since the last call; the wait here is 200 ms.
        if (mScrollY == lastScrollY && mCurrState == STATE_SCROLLING
                && mIsScrolling == false
                && !mHandler.hasMessages(MSG_FINISH)) {
            mHandler.sendEmptyMessageDelayed(MSG_FINISH, 200);
        }
    }

    /** 当滚动时，onScrollChanged函数会立马被调用 */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // A new cycle begins only during an active gesture that follows a finished cycle, so each
        // gesture reports BEGIN at most once.
        if (mIsScrolling == true && mCurrState == STATE_FINISH_SCROLL) {
            mCurrState = STATE_BEGIN_SCROLL;
            if (mScrollStateChangedListener != null) {
                mScrollStateChangedListener.onScrollStateChanged(this,
                        mCurrState);
            }
        }

        // BEGIN turns into SCROLLING in the same call, so the first change reports BEGIN and then
        // SCROLLING back to back, and every later change reports SCROLLING.
        if (mCurrState == STATE_BEGIN_SCROLL) {
            mCurrState = STATE_SCROLLING;
        }

        if (mCurrState == STATE_SCROLLING) {
            if (mScrollStateChangedListener != null) {
                mScrollStateChangedListener.onScrollStateChanged(this,
                        mCurrState);
            }
        }

        // Changes that leave the vertical offset the same are not reported.
        if (mScrollChangedListener != null && y != oldY) {
            mScrollChangedListener.onScrollChanged(this, y, oldY);
        }

    }

    public interface OnScrollChangedListener {
        /**
         * 当滚动位置发生变化时，触发该函数。通过oldScrollY与scrollY之间的差，可以有效的判断出手指滚动的方向.
         */
        public void onScrollChanged(ViewGroup scrollView, int scrollY, int oldScrollY);
    }

    /**
     * The state passed in is one of the three STATE_ constants; FINISH comes from the delayed
     * message, the others from offset changes.
     */
    public interface OnScrollStateChangedListener {
        /**
         * 当前视图滚动状态改变了，滚动状态如下：<br/>
         * <br/>
         * 正在滚动时: {@link #STATE_SCROLLING}<br/>
         * 准备进入滚动时: {@link #STATE_BEGIN_SCROLL}<br/>
         * 滚动结束: {@link #STATE_FINISH_SCROLL}
         */
        public void onScrollStateChanged(ViewGroup scrollView, int state);
    }
}
