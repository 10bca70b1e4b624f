/*
 * Drives the change-password screen through three cases: a successful change, a rejection from the
 * server, and rejection by local validation. Each test calls TestLogin.store() before the activity
 * is created. Any server reply is registered before the submit that sends the request. The test
 * then fills the three fields through submit and reads back the toast, the finishing state and the
 * recorded request.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.widget.EditText;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 修改密码（知道原密码）
 */
public class ChangePasswordTest extends AppTest {

    /**
     * Starts the activity directly without going through the user centre, for tests that only need
     * the screen's own behaviour.
     */
    private ChangePasswordActivity open() {
        TestLogin.store();
        return Robolectric.setupActivity(ChangePasswordActivity.class);
    }

    /** 个人中心 → “修改密码” */
    private ChangePasswordActivity openFromUserCentre() {
        TestLogin.store();
        // Reaches the screen as a user would: it clicks the user tab, then the reset row on the
        // current fragment, and captures the started intent. The main activity is destroyed before
        // that intent is replayed, so the instance under test is built from the real launch
        // intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_rb_user).performClick();
        main.get().curFrag.getView().findViewById(R.id.rl_reset_number).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.destroy();
        assertEquals(ChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    /**
     * All three fields are set before every click, so each call replaces whatever the previous
     * call left, and an empty string models a blank field.
     */
    private static void submit(ChangePasswordActivity activity, String original, String password, String again) {
        ((EditText) activity.findViewById(R.id.et_original_psw)).setText(original);
        ((EditText) activity.findViewById(R.id.et_new_psw)).setText(password);
        ((EditText) activity.findViewById(R.id.et_new_psw_ok)).setText(again);
        activity.findViewById(R.id.bt_submit_new_psw).performClick();
    }

    @Test
    public void oldAndNewPasswordGoToTheServerAndTheScreenCloses() {
        TestServer.answer("user/passwd", "{\"result\":\"密码修改成功\"}");
        final ChangePasswordActivity activity = openFromUserCentre();
        assertEquals("修改密码", activity.getTitle().toString());
        submit(activity, "oldpass", "newpass", "newpass");
        // Finishing shows that the reply was handled, so the request and the toast are checked
        // only after it.
        await(() -> activity.isFinishing());

        RecordedRequest request = TestServer.request("user/passwd");
        // Only the original and the new password are sent, and the confirmation field is not part
        // of the body.
        assertEquals("oldPassword=oldpass&password=newpass", request.getBody().readUtf8());
        // The session header must reach the request, and the test expects it to hold s-7.
        assertEquals("s-7", request.getHeader("x-user-sess"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordIsToastedAndTheScreenStays() {
        TestServer.answer("user/passwd", "{\"error\":{\"code\":3,\"msg\":\"原密码错误\"}}");
        ChangePasswordActivity activity = open();
        submit(activity, "bad", "newpass", "newpass");
        // The error's msg, not its code, becomes the toast, and the screen must stay open.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAndMismatchAreRefusedLocally() {
        ChangePasswordActivity activity = open();
        // The rules are checked in order: original, new, confirm, then equality. Each call breaks
        // exactly one rule so that its own message shows. For example, newpass against newpas5
        // passes the three empty checks and fails only the match.
        submit(activity, "", "newpass", "newpass");
        assertEquals("原始密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(activity, "oldpass", "", "newpass");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(activity, "oldpass", "newpass", "");
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(activity, "oldpass", "newpass", "newpas5");
        assertEquals("新密码与确认密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // None of the four submissions may reach the server.
        assertNull(TestServer.request("user/passwd"));
        assertFalse(activity.isFinishing());
    }
}
