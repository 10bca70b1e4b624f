/*
 * Helpers for the job tests that walk a view tree depth-first, checking each view before its
 * children. text and shown return the first match that is currently shown, or null. click fails
 * with an AssertionError if the text is not shown, then climbs from the text view to the first
 * clickable ancestor and clicks it. tap sends a down/up touch pair at a view's centre to its
 * enclosing RecyclerView.
 */
package com.selmenix.app.jobs;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 任务测试共用：按文字找显示中的控件，点击它所在的条目，轻点列表条目
 */
final class Ui {

    private Ui() {
    }

    /** 显示中、文字完全相同的第一个TextView，没有时为null */
    static TextView text(View view, String text) {
        // The view matches only if its text is exactly equal and isShown() is true, so hidden
        // copies of the same text are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 显示中的、有该id的第一个控件（同一id可能出现在多层布局里），没有时为null */
    static View shown(View view, int id) {
        // The same id can occur at several levels of a layout, so the first shown one wins in
        // pre-order.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点击显示该文字的控件；它自己不可点时点击可点的上层（列表条目） */
    static void click(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        // A row's label is often not clickable itself, so the click goes to the nearest clickable
        // ancestor, usually the list row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** 轻点列表条目里的控件（RecyclerView 的 OnItemClickListener 只认触摸） */
    static void tap(View view) {
        View list = view;
        // The view must lie inside a RecyclerView, because the loop climbs parents until it
        // reaches one.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // This is the centre in screen coordinates. For example, at (100, 300) with width 200 and
        // height 80, the touch point is (200, 340).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one downTime and eventTime, so they form an instant tap rather
            // than a long press or a drag.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // Subtracting the list's screen origin gives list-local coordinates. With the origin
            // at (0, 200), the example point becomes (200, 140).
            event.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(event);
        }
    }
}
