/*
 * Walks the forgotten-password path across three screens, with answers from the test server. The
 * login screen hands the typed phone number to the forgot screen. The verify screen requests an
 * SMS code and signs in with it. The reset screen sends the same code with the new password, then
 * opens the main screen as a fresh task. Each screen is built from the intent the previous one
 * started, as checked by next. Further tests cover a wrong code, the local checks on the two
 * password fields, and a reset the server refuses.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.ForgetPswActivity;
import com.selmenix.app.ui.activity.ResetPswActivity;
import com.selmenix.app.ui.activity.VerifyCodeActivity;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 忘记密码：短信验证码登录后重设密码
 */
public class ForgetPasswordTest extends AppTest {

    /**
     * Fails the test unless the activity started the expected class, and returns that intent so
     * the next screen can be built from it.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 登录页填好手机号，点“忘记密码” */
    private ForgetPswActivity openFromLogin() {
        // The phone number is typed on the login screen so the forgot screen can show it
        // prefilled. The login controller is destroyed once its intent has been taken.
        ActivityController<VideoPlayerLoginActivity> login = LoginTest.startLogin();
        fill(login.get(), R.id.et_user, "13800000000");
        login.get().findViewById(R.id.tv_forget_password).performClick();
        Intent intent = next(login.get(), ForgetPswActivity.class);
        login.destroy();
        return Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
    }

    private ResetPswActivity resetScreen() {
        // Builds the reset screen directly, with the extras the verify screen would pass.
        return Robolectric.buildActivity(ResetPswActivity.class,
                new Intent().putExtra("code", "5678").putExtra("phoneNum", "13800000000")).setup().get();
    }

    @Test
    public void smsCodeThenNewPasswordLandsLoggedInOnTheMainScreen() {
        TestServer.answer("user/send_signin_code", "{\"result\":\"验证码已发送\"}");
        // The sign-in answer is LoginTest's, which supplies the session id and nickname checked
        // below.
        TestServer.answer("user/signin", LoginTest.LOGIN_RESP);
        TestServer.answer("user/passwd", "{\"result\":\"密码已重置\"}");

        ForgetPswActivity forget = openFromLogin();
        assertEquals("忘记密码", forget.getTitle().toString());
        assertEquals("13800000000", text(forget, R.id.et_phone));
        assertEquals("+86", text(forget, R.id.tv_country_num));
        // Pressing next finishes the forgot screen and starts the verify screen.
        forget.findViewById(R.id.btn_next).performClick();
        assertTrue(forget.isFinishing());

        final VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class,
                next(forget, VerifyCodeActivity.class)).setup().get();
        assertEquals("填写验证码", verify.getTitle().toString());
        await(() -> verify.findViewById(R.id.tv_phone_num).getVisibility() == View.VISIBLE);
        // The code request joins the country code and the phone number as 86-13800000000.
        assertEquals("/1/user/send_signin_code?username=86-13800000000",
                TestServer.request("user/send_signin_code").getPath());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", text(verify, R.id.tv_phone_num));
        // Right after the code is sent, the resend button shows a 60-second countdown.
        assertEquals("重发(60秒)", text(verify, R.id.btn_get_code));

        fill(verify, R.id.et_code, "5678");
        verify.findViewById(R.id.btn_sure).performClick();
        await(() -> verify.isFinishing());
        RecordedRequest signin = TestServer.request("user/signin");
        // The typed code is sent as the last query parameter of the sign-in request.
        assertTrue(signin.getPath(), signin.getPath().endsWith("&vcode=5678"));
        assertEquals("s-9", PreferenceUtil.getString("sessionid", ""));
        assertEquals("小明", UserInforUtils.getUser().getNick());

        final ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class,
                next(verify, ResetPswActivity.class)).setup().get();
        assertEquals("重设密码", reset.getTitle().toString());
        assertEquals("你的账号：13800000000", text(reset, R.id.tv_phone_num));
        fill(reset, R.id.et_psw, "newpass");
        fill(reset, R.id.et_psw_ok, "newpass");
        reset.findViewById(R.id.btn_sure).performClick();
        await(() -> reset.isFinishing());
        // The reset body carries the code typed on the verify screen, 5678, which reached the
        // reset screen as an extra.
        assertEquals("vcode=5678&password=newpass", TestServer.request("user/passwd").getBody().readUtf8());
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // 已登录进入主页：留在下面的登录页随之关掉
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(clear, next(reset, MainActivity.class).getFlags() & clear);
    }

    @Test
    public void wrongCodeIsToastedAndTheUserStays() {
        TestServer.answer("user/send_signin_code", "{\"result\":\"验证码已发送\"}");
        TestServer.answer("user/signin", "{\"error\":{\"code\":2,\"msg\":\"验证码错误\"}}");
        final VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class,
                new Intent().putExtra("countryNum", 86).putExtra("phoneNum", "13800000000")).setup().get();
        await(() -> verify.findViewById(R.id.tv_phone_num).getVisibility() == View.VISIBLE);
        verify.findViewById(R.id.btn_sure).performClick();
        // An empty code is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        fill(verify, R.id.et_code, "0000");
        verify.findViewById(R.id.btn_sure).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        // On a server error, the message is toasted and no next screen is started.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void newPasswordMustBeEnteredTwiceAlike() {
        ResetPswActivity reset = resetScreen();
        // Checks run in order: empty new password, empty confirmation, then a mismatch, each with
        // its own toast. None of them sends the reset request.
        reset.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        fill(reset, R.id.et_psw, "newpass");
        reset.findViewById(R.id.btn_sure).performClick();
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
        fill(reset, R.id.et_psw_ok, "other");
        reset.findViewById(R.id.btn_sure).performClick();
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.request("user/passwd"));
    }

    @Test
    public void refusedResetIsToasted() {
        TestServer.answer("user/passwd", "{\"error\":{\"code\":2,\"msg\":\"验证码已过期\"}}");
        ResetPswActivity reset = resetScreen();
        fill(reset, R.id.et_psw, "newpass");
        fill(reset, R.id.et_psw_ok, "newpass");
        reset.findViewById(R.id.btn_sure).performClick();
        // The server's error message is shown as a toast, and the reset screen stays open.
        await(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }
}
