/*
 * Covers changing the bound phone number from the personal-centre page. openBindDialog logs in,
 * opens the user tab, checks the current number and opens the dialog. Tests then fill its fields,
 * press its buttons and check the server paths, toasts, the stored user and the page text.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 绑定/修改手机号（个人中心的对话框）
 */
public class BindPhoneTest extends AppTest {

    /**
     * Kept so close() can destroy the activity; it is set only by openBindDialog, which every test
     * calls first.
     */
    private ActivityController<MainActivity> controller;
    private View userPage;

    /** 个人中心 → “手机号 修改” */
    private Dialog openBindDialog() {
        TestLogin.store();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_rb_user).performClick();
        userPage = controller.get().curFrag.getView();
        // Numbers are shown with an 86- prefix in front of the stored 13800000000.
        assertEquals("86-13800000000", text(userPage, R.id.tv_mobile));
        assertEquals("修改", text(userPage, R.id.tv_change));
        userPage.findViewById(R.id.rl_phome_number).performClick();
        // The latest dialog is the bind dialog because nothing else has opened a dialog since the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @After
    public void close() {
        controller.destroy();
        // 验证码倒计时没走完就离开了（如退出登录）：之后它不能再去改已不在的页面
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void smsCodeBindsTheNewNumber() {
        TestServer.answer("user/send_linkmobile_code", "{\"result\":\"验证码已发送\"}");
        TestServer.answer("user/link_mobile", "{\"result\":\"绑定成功\"}");
        final Dialog dialog = openBindDialog();
        fill(dialog, R.id.et_phome_number, "13900000000");
        final Button getCode = (Button) dialog.findViewById(R.id.btn_get_code);
        getCode.performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The typed number is sent with the 86- prefix added.
        assertEquals("/1/user/send_linkmobile_code?mobile=86-13900000000",
                TestServer.request("user/send_linkmobile_code").getPath());
        // After a successful send, the button switches to a countdown text that starts at 60
        // seconds.
        assertEquals("60秒后重新获取", getCode.getText().toString());

        fill(dialog, R.id.et_input_code, "2468");
        dialog.findViewById(R.id.btn_ok).performClick();
        await(() -> !dialog.isShowing());
        // Confirming sends both the number and the code; on success the dialog closes, and both
        // the stored user and the page show the new number.
        assertEquals("/1/user/link_mobile?mobile=86-13900000000&vcode=2468",
                TestServer.request("user/link_mobile").getPath());
        assertEquals("86-13900000000", UserInforUtils.getUser().getMobile());
        assertEquals("86-13900000000", text(userPage, R.id.tv_mobile));
    }

    @Test
    public void refusedCodeIsToastedAndTheDialogStays() {
        // The msg of the error body is the text the app toasts.
        TestServer.answer("user/link_mobile", "{\"error\":{\"code\":2,\"msg\":\"验证码错误\"}}");
        Dialog dialog = openBindDialog();
        fill(dialog, R.id.et_phome_number, "13900000000");
        // Pressing OK without a code is refused locally, before any request is sent.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        fill(dialog, R.id.et_input_code, "0000");
        dialog.findViewById(R.id.btn_ok).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the dialog open and leaves the stored number unchanged.
        assertTrue(dialog.isShowing());
        assertEquals("86-13800000000", UserInforUtils.getUser().getMobile());
    }
}
