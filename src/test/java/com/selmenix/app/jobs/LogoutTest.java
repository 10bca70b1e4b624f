/*
 * Tests the two ways a stored user is logged out: confirming the logout dialog on the settings
 * screen, and a home request answered with the session-expired error code. askToLogOut opens and
 * checks the confirmation dialog and hands it back, so the confirm and cancel cases share the same
 * start. Each case checks whether UserInforUtils still holds a user and which activity, if any,
 * starts next.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.SettingActivity;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 退出登录（设置页）与会话失效后被要求重新登录
 */
public class LogoutTest extends AppTest {

    /**
     * Clicks the logout button, then asserts that the latest dialog is showing the notice title
     * and the are-you-sure text before returning it.
     */
    private Dialog askToLogOut(SettingActivity settings) {
        settings.findViewById(R.id.btn_logout_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.commom_dialog_title_tv)).getText().toString());
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.commom_dialog_content_tv)).getText().toString());
        return dialog;
    }

    @Test
    public void confirmedLogOutClearsTheUserAndOpensTheLoginScreen() {
        // TestLogin.store gives the settings screen a logged-in user to clear.
        TestLogin.store();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        Dialog dialog = askToLogOut(settings);
        // Confirm must close the dialog, drop the user and start the login screen.
        dialog.findViewById(R.id.commom_dialog_confirm_tv).performClick();

        assertFalse(dialog.isShowing());
        assertNull(UserInforUtils.getUser());
        Intent login = shadowOf(settings).getNextStartedActivity();
        // The flag check below masks out every other flag, so only NEW_TASK and CLEAR_TASK must
        // both be set.
        assertEquals(VideoPlayerLoginActivity.class.getName(), login.getComponent().getClassName());
        // 登录页取代整个任务：设置页和上一个用户的主页都不再留在返回栈里
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void cancelKeepsTheUserLoggedIn() {
        TestLogin.store();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        Dialog dialog = askToLogOut(settings);
        // Cancel closes the dialog but leaves the user stored and starts nothing.
        dialog.findViewById(R.id.commom_dialog_cancel_tv).performClick();

        assertFalse(dialog.isShowing());
        assertNotNull(UserInforUtils.getUser());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void expiredSessionSendsTheUserBackToLogin() {
        TestLogin.store();
        // 首页的请求遇到服务器错误码5（会话失效）
        TestServer.answer("discovery/home", "{\"error\":{\"code\":5,\"msg\":\"会话已失效\"}}");
        // Setting up MainActivity triggers the discovery/home request. The code-5 answer must
        // toast that login has expired, clear the user, start the login screen and finish
        // MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        await(() -> main.isFinishing());

        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserInforUtils.getUser());
        assertEquals(VideoPlayerLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // There is no @After hook in this class, so the controller is destroyed inline.
        controller.destroy();
    }
}
