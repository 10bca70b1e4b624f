/*
 * Checks FailureFragment, the failure or empty-state view built from argument keys for icon, text
 * and button. show hosts the fragment in a PlayDetailActivity and records each onRefresh argument
 * in refreshes. That lets a test tell a button click, reported as true, from a click on the page,
 * reported as false.
 */
package com.selmenix.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.ui.activity.PlayDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 加载失败/空状态（BaseFragment.setStateFailOrEmpty）：文字、按钮与点击回调
 */
public class FailureFragmentTest extends AppTest {

    /**
     * One entry per onRefresh call, in call order.
     */
    private final List<Boolean> refreshes = new ArrayList<>();

    private View show(Bundle arguments) {
        PlayDetailActivity activity = Robolectric.setupActivity(PlayDetailActivity.class);
        FailureFragment fragment = new FailureFragment();
        fragment.setArguments(arguments);
        fragment.setmFailureOnClickListener(new FailureFragment.FailureOnClickListener() {
            @Override
            public void onRefresh(boolean isButton) {
                refreshes.add(isButton);
            }
        });
        // commitNow attaches the fragment synchronously, so getView already returns its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void retryButtonShowsItsStringAndReportsAButtonClick() {
        Bundle arguments = new Bundle();
        // An icon id of -1 makes the image GONE.
        arguments.putInt(FailureFragment.ARGUMENT_ICON_ID, -1);
        arguments.putString(FailureFragment.ARGUMENT_CONTENT, "聊天暂未开放");
        // The button argument is a string resource id, not the button text.
        arguments.putInt(FailureFragment.ARGUMENT_BUTTON, R.string.retry);
        View root = show(arguments);

        assertEquals(View.GONE, root.findViewById(R.id.list_empty_image).getVisibility());
        assertEquals("聊天暂未开放", ((TextView) root.findViewById(R.id.list_empty_text)).getText().toString());
        Button button = (Button) root.findViewById(R.id.list_empty_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(root.getResources().getString(R.string.retry), button.getText().toString());
        // The retry string resolves to 重试 in the locale the test runs under.
        assertEquals("重试", button.getText().toString());

        button.performClick();
        assertEquals(1, refreshes.size());
        assertEquals(Boolean.TRUE, refreshes.get(0));
    }

    @Test
    public void withoutArgumentsTheWholePageReloads() {
        // With null arguments, a click on the root view reports false, which means reload the
        // whole page.
        View root = show(null);
        root.performClick();
        assertEquals(1, refreshes.size());
        assertEquals(Boolean.FALSE, refreshes.get(0));
    }
}
