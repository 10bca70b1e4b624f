/*
 * Checks WeChat sign-in on the login screen that LoginTest.startLogin opens. The WeChat callback
 * is simulated by posting a String on the default EventBus. The success prefix followed by an
 * authorization code leads to user/signin with a wx form field, while the refusal String leads to
 * a failure toast and no request. The controller field lets @After destroy the screen after each
 * test.
 */
package com.selmenix.app.jobs;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestServer;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.VideoPlayerLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 微信登录：未安装微信的提示；WXEntryActivity 回传授权码后用 wx 字段登录
 */
public class WeChatLoginTest extends AppTest {

    /**
     * Set by start; close relies on every test calling start first.
     */
    private ActivityController<VideoPlayerLoginActivity> controller;

    private VideoPlayerLoginActivity start() {
        controller = LoginTest.startLogin();
        return controller.get();
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void withoutWeChatInstalledTheUserIsTold() {
        VideoPlayerLoginActivity activity = start();
        // No WeChat client exists in the test runtime, so the button only toasts and starts
        // nothing.
        activity.findViewById(R.id.select_wchart).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void codeFromWeChatCallbackLogsIn() throws Exception {
        TestServer.answer("user/signin", LoginTest.LOGIN_RESP);
        final VideoPlayerLoginActivity activity = start();
        // 如 WXEntryActivity 收到授权成功时所发
        EventBus.getDefault().post("wx_login_success_migu" + "0a1b2c");
        await(() -> activity.isFinishing());

        String body = TestServer.form("user/signin");
        // The whole form body is the single wx field, holding JSON with appId and the code.
        assertEquals("wx={\"appId\":\"YOUR_WX_APP_ID\",\"code\":\"0a1b2c\"}", body);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小明", UserInforUtils.getUser().getNick());
    }

    @Test
    public void refusedOrCancelledWeChatLoginIsToasted() {
        VideoPlayerLoginActivity activity = start();
        // A String without the success prefix; the test expects a failure toast, the screen
        // staying open and no sign-in request.
        EventBus.getDefault().post("-100001");
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(TestServer.request("user/signin"));
    }
}
