/*
 * A relative layout that places numbered round tags over a picture and lets the user drag them.
 * addItem measures a new tag and clamps it inside the layout. notifyData renumbers the tags in
 * child order. For touch, a down picks the topmost visible child under the finger and is
 * intercepted only then; the layout then moves that child by rewriting its margins until up or
 * cancel. The dragged child and the finger and view start positions are shared by the intercept
 * and touch callbacks for one gesture.
 */
package com.selmenix.app.widget.notes_view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.selmenix.app.R;

/**
 * 笔记图片（作为背景）上摆放序号标签的布局。
 * <p>
 * 标签用 {@link #addItem(int, int, int)} 添加，可用手指拖动到任意位置；
 * 标签的 left/top 即保存的坐标。删除标签后调用 {@link #notifyData()} 重新编号。
 */
public class PictureTagLayout extends RelativeLayout {

    // 添加标签时 x 向左的偏移：25 条线宽，与 NBAddNotesActivity 回显时 x 加上的量一致
    private static final int TAG_X_OFFSET_LINES = 25;

    /**
     * Child being dragged: set at a down that hits a tag and cleared on up or cancel; while set,
     * onInterceptTouchEvent keeps claiming the gesture.
     */
    private View touchView;
    private int startX;
    private int startY;
    private int startLeft;
    private int startTop;
    /**
     * Reused for every hit test, so touch handling does not allocate.
     */
    private final Rect hitRect = new Rect();

    public PictureTagLayout(Context context) {
        super(context);
    }

    public PictureTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在 (x, y) 处添加一个序号为 num 的标签
     */
    public void addItem(int x, int y, int num) {
        PictureTagView tagView = new PictureTagView(getContext());
        tagView.setNum(num);
        // Offset is 25 times the line dimension in pixels; e.g. a 2px line gives 50, so x = 300
        // yields leftMargin 250 before clamping.
        int offset = (int) (TAG_X_OFFSET_LINES * getResources().getDimension(R.dimen.spacing_line));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = x - offset;
        params.topMargin = y;
        // Measuring with unspecified specs gives the tag's own size before it is laid out, which
        // clampPosition needs.
        tagView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        clampPosition(params, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
        addView(tagView, params);
    }

    /**
     * 标签增删后按顺序重新编号（与笔记列表的序号保持一致）
     */
    public void notifyData() {
        int num = 1;
        // Numbers follow child index and skip non-tag children, e.g. after removing the second of
        // three tags the remaining two read 1 and 2.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PictureTagView) {
                ((PictureTagView) child).setNum(num++);
            }
        }
        requestLayout();
    }

    /**
     * 把标签限制在布局范围内（布局尚未测量时不处理）
     */
    private void clampPosition(LayoutParams params, int tagWidth, int tagHeight) {
        // Before the first layout this falls back to the declared width; WRAP_CONTENT or
        // MATCH_PARENT is negative there and skips clamping just like 0 does.
        int width = getWidth() > 0 ? getWidth() : getLayoutParams() != null ? getLayoutParams().width : 0;
        int height = getHeight() > 0 ? getHeight() : getLayoutParams() != null ? getLayoutParams().height : 0;
        if (width > 0) {
            // With width 500, a 40px tag and leftMargin 480, the margin becomes 460; a negative
            // margin becomes 0, as does any margin when the tag is wider than the layout.
            params.leftMargin = Math.max(0, Math.min(params.leftMargin, width - tagWidth));
        }
        if (height > 0) {
            params.topMargin = Math.max(0, Math.min(params.topMargin, height - tagHeight));
        }
    }

    /**
     * 找到手指下的标签（后添加的在上层，优先）
     */
    private View findTagAt(int x, int y) {
        // Walking from the last child down means the most recently added tag wins where tags
        // overlap, matching drawing order.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // The hit rect is in this layout's coordinates, the same space as the event's x and y.
            child.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 按在标签上时由自己处理拖动
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The gesture is claimed at down only when a tag is under the finger, so touches
            // elsewhere pass through as usual.
            return findTagAt((int) ev.getX(), (int) ev.getY()) != null;
        }
        // Later events stay intercepted while a drag is in progress.
        return touchView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchView = findTagAt(x, y);
                if (touchView == null) {
                    return super.onTouchEvent(event);
                }
                // Each move adds the finger's total offset to these start values instead of
                // summing per-event steps, so rounding does not drift.
                startX = x;
                startY = y;
                startLeft = touchView.getLeft();
                startTop = touchView.getTop();
                // 不调整子 View 顺序：第 i 个标签对应第 i 条笔记
                disallowParentIntercept(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchView == null) {
                    return super.onTouchEvent(event);
                }
                // e.g. start left 100 and a finger moving from 50 to 80 give left 130.
                moveTag(startLeft + x - startX, startTop + y - startY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchView == null) {
                    return super.onTouchEvent(event);
                }
                touchView = null;
                disallowParentIntercept(false);
                return true;
            default:
                // Other actions, such as a second finger, are consumed while a drag is in
                // progress.
                return touchView != null || super.onTouchEvent(event);
        }
    }

    private void moveTag(int left, int top) {
        LayoutParams params = (LayoutParams) touchView.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        // Clamps with the tag's laid-out size; setLayoutParams then lays the tag out at its new
        // margins.
        clampPosition(params, touchView.getWidth(), touchView.getHeight());
        touchView.setLayoutParams(params);
    }

    private void disallowParentIntercept(boolean disallow) {
        // A detached layout has no parent, and then nothing is requested.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
