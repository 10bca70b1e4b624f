/*
 * Checks the settings screen and the feedback form. openFromUserCentre reaches settings as a user
 * does, through the user tab of the main screen: it captures the started intent, destroys the main
 * activity and builds SettingActivity from that intent. feedback types text and presses submit on
 * a fresh feedback screen. Tests then assert where the settings rows lead, the trimmed form body,
 * counter and thank-you toast after a submit, and that blank input is refused without a request.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.me_center.FeedbackActivity;
import com.selmenix.app.ui.activity.me_center.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置页与意见反馈
 */
public class SettingsTest extends AppTest {

    /** 个人中心 → 设置图标 */
    private SettingActivity openFromUserCentre() {
        TestLogin.store();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_rb_user).performClick();
        // curFrag is the fragment the main screen shows after the user tab is clicked; its
        // settings icon starts the settings screen.
        main.get().curFrag.getView().findViewById(R.id.iv_setting_fix).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main activity is destroyed once its intent is captured; only settings is used from
        // here on.
        main.destroy();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Submits at once, so any server reply must be registered before this is called.
     */
    private static FeedbackActivity feedback(String content) {
        TestLogin.store();
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(content);
        activity.findViewById(R.id.btn_commit).performClick();
        return activity;
    }

    @Test
    public void settingsShowTheVersionAndOpenFeedbackAndAboutUs() {
        SettingActivity settings = openFromUserCentre();
        assertEquals("设置", settings.getTitle().toString());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.now_version)).getText().toString());

        settings.findViewById(R.id.tv_feedback_setting).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.tv_abort_setting).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // About us is a web page: the intent carries the address constant and the page title as
        // extras.
        assertEquals(Constants.ABOUTUSURL, about.getStringExtra(Constants.EXTRA_LOAD_URL));
        assertEquals("关于我们", about.getStringExtra(Constants.EXTRA_LOAD_TITLE));
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        TestServer.answer("user/feedback", "{\"result\":\"ok\"}");
        // The counter counts the raw text, 2 spaces + 6 characters + 2 spaces = 10 of 200, while
        // the body sent is trimmed.
        final FeedbackActivity activity = feedback("  播放时常卡顿  ");
        assertEquals("意见反馈", activity.getTitle().toString());
        assertEquals("10/200", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        // The activity finishes once the successful reply is handled, which ends the wait.
        await(() -> activity.isFinishing());

        assertEquals("content=播放时常卡顿",
                TestServer.form("user/feedback"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Spaces alone count as empty: the toast asks for input, the screen stays open and no
        // request is recorded.
        FeedbackActivity activity = feedback("   ");
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(TestServer.request("user/feedback"));
    }
}
