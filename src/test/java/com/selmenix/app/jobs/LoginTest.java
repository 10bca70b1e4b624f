/*
 * Drives the phone-and-password login screen under Robolectric against the local test server. Each
 * test opens the screen through startLogin, fills the phone and password fields and clicks login.
 * It then checks the request sent, the toasts, the loading dialog, the saved session and user, and
 * the next activity started. login keeps the latest controller in a field so the @After hook can
 * destroy it. The cases cover success, a server error, an unreachable server, input refused before
 * any request, and the double back press that leaves the app.
 */
package com.selmenix.app.jobs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestServer;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 手机号+密码登录
 */
public class LoginTest extends AppTest {

    /**
     * Canned success body for user/signin; the session id s-9 and the nick are what the success
     * test later expects in preferences and in UserInforUtils.
     */
    static final String LOGIN_RESP = "{\"result\":{\"user\":{\"id\":9,\"nick\":\"小明\",\"mobile\":\"86-13800000000\"},"
            + "\"session\":{\"id\":\"s-9\",\"userId\":9}}}";

    private ActivityController<VideoPlayerLoginActivity> controller;

    /** 如 LoginActivity.startVideo 所做 */
    static ActivityController<VideoPlayerLoginActivity> startLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerLoginActivity.class);
        intent.setData(Uri.parse(""));
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be filled and clicked straight away.
        return Robolectric.buildActivity(VideoPlayerLoginActivity.class, intent).setup();
    }

    private VideoPlayerLoginActivity login(String phone, String password) {
        // Kept in the field so close() destroys this activity; a test that calls login twice must
        // destroy the first controller itself.
        controller = startLogin();
        VideoPlayerLoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_user)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_psw)).setText(password);
        // The click runs the input checks and, if they pass, shows the loading dialog and sends
        // the sign-in request.
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void phoneAndPasswordLogInAndOpenTheMainScreen() {
        TestServer.answer("user/signin", LOGIN_RESP);
        final VideoPlayerLoginActivity activity = login("13800000000", "secret");
        // The login screen finishing is the sign that the response was handled.
        await(() -> activity.isFinishing());

        RecordedRequest request = TestServer.request("user/signin");
        // The form body uses the phone with the 86- country prefix as the username.
        assertEquals("POST", request.getMethod());
        // 密码以MD5发送
        assertEquals("username=86-13800000000&password=5eb65d433a752f20d1da4eb86c784c8a", request.getBody().readUtf8());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The session id is saved under the sessionid preference key as well as kept in
        // UserInforUtils.
        assertEquals("s-9", PreferenceUtil.getString("sessionid", ""));
        assertEquals("小明", UserInforUtils.getUser().getNick());
        assertEquals("s-9", UserInforUtils.getSession().getId());
    }

    @Test
    public void serverErrorIsToastedAndTheUserStays() {
        // Error code 3 with a msg; the screen is expected to toast that msg text unchanged.
        TestServer.answer("user/signin", "{\"error\":{\"code\":3,\"msg\":\"密码错误\"}}");
        VideoPlayerLoginActivity activity = login("13800000000", "wrong");
        // Read right after the click, while the loading dialog is still up, so its message can be
        // checked before the response arrives.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录中...", shadowOf(loading).getMessage().toString());
        await(() -> TestServer.request("user/signin") != null && "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After an error the dialog is dismissed, the screen stays, nothing is started and no user
        // is stored.
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(UserInforUtils.getUser());
    }

    @Test
    public void unreachableServerSaysTheRequestFailed() {
        // No answer is registered for user/signin here; the test expects the generic
        // request-failed toast and a dismissed dialog.
        VideoPlayerLoginActivity activity = login("13800000000", "secret");
        await(() -> "请求失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPhoneOrEmptyPasswordIsRefusedBeforeAskingTheServer() {
        // A five-digit phone is refused with the enter-a-valid-number toast.
        login("12345", "secret");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Destroyed by hand because the next login call overwrites the field that close()
        // destroys.
        controller.destroy();

        login("13800000000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither attempt may reach the server.
        assertNull(TestServer.request("user/signin"));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        controller = startLogin();
        VideoPlayerLoginActivity activity = controller.get();
        // The first back press only toasts press-again-to-exit; the second one finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
