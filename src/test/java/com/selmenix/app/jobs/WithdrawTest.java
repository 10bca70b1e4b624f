/*
 * Checks WithdrawActivity, where a logged-in user withdraws coins, either a typed amount or the
 * full balance. Tests set the amount, answer user/withdraw, click submit and read the sent form
 * body. A success closes the screen and is followed by a user/profile request; an error reply
 * toasts its msg and leaves the screen open. ShownTexts supplies the visible texts and the layout
 * that holds the amount field.
 */
package com.selmenix.app.jobs;

import android.widget.EditText;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 奇迹币提现：输入金额或全部提现，提交后等待审核
 */
public class WithdrawTest extends AppTest {

    private WithdrawActivity open() {
        TestLogin.store();
        WithdrawActivity activity = Robolectric.setupActivity(WithdrawActivity.class);
        ShownTexts.of(activity);
        return activity;
    }

    private static EditText amount(WithdrawActivity activity) {
        return (EditText) ShownTexts.layout(activity.getWindow().getDecorView()).findViewById(R.id.edit_money);
    }

    @Test
    public void typedAmountIsWithdrawnAndTheScreenCloses() {
        WithdrawActivity activity = open();
        List<String> shown = ShownTexts.of(activity);
        // The screen shows 3.0 yuan available for the stored login.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("提现", "可提现金额：3.0元", "提现将在1-3个工作日内到账")));
        amount(activity).setText("2.5");
        TestServer.answer("user/withdraw", "{}");
        activity.findViewById(R.id.withdrawals_button).performClick();
        await(activity::isFinishing);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The amount is sent as coin, ten times the yuan figure, so 2.5 becomes coin=25.
        assertEquals("coin=25", TestServer.request("user/withdraw").getBody().readUtf8());
        // A profile request follows the successful withdrawal.
        await(() -> TestServer.request("user/profile") != null);
    }

    @Test
    public void withdrawAllTakesTheWholeBalance() {
        WithdrawActivity activity = open();
        // Withdraw-all fills in the full balance, 3.0.
        activity.findViewById(R.id.all_withdrawals).performClick();
        assertEquals("3.0", amount(activity).getText().toString());
        TestServer.answer("user/withdraw", "{}");
        activity.findViewById(R.id.withdrawals_button).performClick();
        await(activity::isFinishing);
        // 3.0 times 10 gives coin=30.
        assertEquals("coin=30", TestServer.request("user/withdraw").getBody().readUtf8());
    }

    @Test
    public void refusedWithdrawalIsShownAndTheScreenStays() {
        WithdrawActivity activity = open();
        // 100 exceeds the 3.0 balance, yet it is still sent as coin=1000; the refusal comes only
        // from the server reply.
        amount(activity).setText("100");
        TestServer.answer("user/withdraw", "{\"error\":{\"code\":40,\"msg\":\"余额不足\"}}");
        activity.findViewById(R.id.withdrawals_button).performClick();
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("coin=1000", TestServer.request("user/withdraw").getBody().readUtf8());
        assertFalse(activity.isFinishing());
    }
}
