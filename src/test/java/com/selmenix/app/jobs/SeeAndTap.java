/*
 * Helpers that read what the screen shows and act on list rows. texts walks a view tree depth
 * first and collects the non-empty text of visible TextViews, and shows looks for an exact match
 * among them. row and tap reach a list row by adapter position, and next takes the next
 * started-activity intent Robolectric recorded for an activity.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试用：读出屏幕上显示的文字，像手指一样轻点列表的一行
 */
class SeeAndTap {

    /**
     * view 里所有显示着的文字
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Returning here prunes the whole subtree of a view that is not VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Matches whole texts only; a string that is just part of a longer text is not found.
     */
    static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * 在列表第 position 行的中间按下再抬起（列表用 addOnItemTouchListener 监听点击时）
     */
    static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for rows not laid out, so position must be on screen.
        View item = list.getLayoutManager().findViewByPosition(position);
        // Centre of the row in the list's coordinates; a row at left 0 with width 1080 gives x =
        // 540.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event keeps the same down time and is stamped 50 ms later, so the pair reads as
        // one short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * 列表第 position 行的视图
     */
    static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * activity 启动的下一个页面
     */
    static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static String nextScreen(Activity activity) {
        Intent intent = next(activity);
        // Gives null when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
