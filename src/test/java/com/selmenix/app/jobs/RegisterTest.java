/*
 * Walks registration from the login screen to a logged-in account against the canned test server.
 * openFromLogin taps the sign-up link on the login screen, takes the intent it started and builds
 * RegisterActivity from it. Tests fill phone, code and password, then check the code request and
 * the countdown on its button, the signup form body, the stored session and user, and the refusals
 * made by the server and made locally.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.RegisterActivity;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 注册账号：短信验证码、设置密码，注册后即登录
 */
public class RegisterTest extends AppTest {

    private RegisterActivity openFromLogin() {
        // The login screen comes from LoginTest's helper; it is destroyed once its intent is
        // taken, so only the register screen stays alive.
        ActivityController<VideoPlayerLoginActivity> login = LoginTest.startLogin();
        login.get().findViewById(R.id.tv_sign_in).performClick();
        Intent intent = shadowOf(login.get()).getNextStartedActivity();
        login.destroy();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so the register screen gets exactly what the login screen
        // sent.
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void fill(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeAndPasswordCreateALoggedInAccount() {
        TestServer.answer("user/send_signup_code", "{\"result\":\"验证码已发送\"}");
        TestServer.answer("user/signup", LoginTest.LOGIN_RESP);
        final RegisterActivity activity = openFromLogin();
        assertEquals("注册", activity.getTitle().toString());

        fill(activity, R.id.et_phone, "13800000000");
        final Button getCode = (Button) activity.findViewById(R.id.btn_get_code);
        assertEquals("获取验证码", getCode.getText().toString());
        getCode.performClick();
        // The code request is asynchronous; the button is disabled once it has gone out, which the
        // test waits for.
        await(() -> !getCode.isEnabled());
        // The username is the phone number prefixed with 86 and a dash.
        assertEquals("/1/user/send_signup_code?username=86-13800000000", TestServer.request("user/send_signup_code").getPath());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The button then shows a 60-second resend countdown.
        assertEquals("重发(60秒)", getCode.getText().toString());

        fill(activity, R.id.et_code, "4321");
        fill(activity, R.id.et_psw, "secret");
        activity.findViewById(R.id.btn_register).performClick();
        await(() -> activity.isFinishing());
        // The password field in the body carries a derived value, not the typed text.
        assertEquals("username=86-13800000000&password=5eb65d433a752f20d1da4eb86c784c8a&vcode=4321",
                TestServer.request("user/signup").getBody().readUtf8());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The session id and nick from the login response are stored, so the new account is logged
        // in.
        assertEquals("s-9", PreferenceUtil.getString("sessionid", ""));
        assertEquals("小明", UserInforUtils.getUser().getNick());
    }

    @Test
    public void serverRefusalIsToasted() {
        TestServer.answer("user/signup", "{\"error\":{\"code\":2,\"msg\":\"验证码错误\"}}");
        RegisterActivity activity = openFromLogin();
        fill(activity, R.id.et_phone, "13800000000");
        fill(activity, R.id.et_code, "0000");
        fill(activity, R.id.et_psw, "secret");
        activity.findViewById(R.id.btn_register).performClick();
        // The server's error msg is toasted, the screen stays open and no user is stored.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(UserInforUtils.getUser());
    }

    @Test
    public void missingCodeOrPasswordIsRefusedLocally() {
        RegisterActivity activity = openFromLogin();
        fill(activity, R.id.et_phone, "13800000000");
        // The code is checked before the password: with only the phone filled the toast asks for
        // the code, and once the code is filled it reports the empty password.
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        fill(activity, R.id.et_code, "4321");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither local refusal sent a signup request.
        assertNull(TestServer.request("user/signup"));
    }
}
