/*
 * Drives the ask-a-question dialog on a teacher's page against canned server answers. The ask
 * helper logs in, opens the teacher page, queues the free-ask answer, taps the button labelled 提问
 * and waits until the dialog shows either the free-question text or a price hint, so each test
 * starts from a ready dialog. Tests then fill fields, press commit and read back the question/save
 * request body, the latest toast and the user's coin balance.
 */
package com.selmenix.app.jobs;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 向老师提问（老师主页 → 提问）：免费提问一次，或按不低于老师最低价的奇迹币付费提问
 */
public class AskQuestionTest extends AppTest {

    /**
     * Set by ask and reused by clickButton and the tests' fragment lookups, so ask must run before
     * either.
     */
    private TeacherStateActivity teacher;

    private View ask(String freeAvailable) {
        TestLogin.store();
        teacher = TeacherPageTest.open(TeacherPageTest.intent());
        // Queued before the button tap so the free-ask check that follows finds it; "1" selects
        // the free path and "0" the paid one.
        TestServer.answer("question/free_ask_available", "{\"result\":\"" + freeAvailable + "\"}");
        clickButton("提问");
        // Runs pending main-looper work so the dialog fragment is committed before
        // findFragmentByTag looks it up.
        shadowOf(teacher.getMainLooper()).idle();
        final DialogFragment dialog = (DialogFragment) teacher.getSupportFragmentManager().findFragmentByTag("putques");
        // On the paid path a non-null hint on the price field shows that the teacher's minimum
        // price has arrived; the free path waits for its free-question text instead.
        await(() -> TestServer.request("question/free_ask_available") != null
                && (freeAvailable.equals("1") ? shows(dialog.getView(), "免费提问一次")
                : ((EditText) dialog.getView().findViewById(R.id.input_defualt_money_et)).getHint() != null));
        return dialog.getView();
    }

    private void clickButton(String text) {
        // Scans the window's touchable views for the first TextView whose text equals the label
        // exactly; if none matches, the test fails rather than carrying on silently.
        for (View view : teacher.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private void type(View dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private String submitted() {
        // Reads the form body of the recorded save request, so it is only meaningful after a save
        // has been sent.
        return TestServer.request("question/save").getBody().readUtf8();
    }

    @Test
    public void paidQuestionCostsTheTeachersMinimumPrice() {
        View dialog = ask("0");
        assertEquals("trainerId=11", TestServer.request("question/free_ask_available").getBody().readUtf8());
        // The hint shows a 2.0 yuan minimum; the later save sends coin=20 and the balance falls
        // from 30 to 10, which means 20 coins for 2.0 yuan.
        assertEquals("最低2.0元", ((EditText) dialog.findViewById(R.id.input_defualt_money_et)).getHint().toString());
        assertTrue(shows(dialog, "0/200"));
        type(dialog, R.id.input_answer_et, "怎样克服焦虑");
        // The counter counts typed characters against a limit of 200: the six characters typed
        // here give 6/200.
        assertTrue(shows(dialog, "6/200"));

        TestServer.answer("question/save", "{\"result\":\"success\"}");
        dialog.findViewById(R.id.commit_btn).performClick();
        await(() -> TestServer.request("question/save") != null && "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        // No price was typed, so the minimum is sent; privacy=2 goes with the unchecked box, and
        // freeAsk=0 goes with a paid question.
        assertEquals("trainerId=11&content=%E6%80%8E%E6%A0%B7%E5%85%8B%E6%9C%8D%E7%84%A6%E8%99%91&privacy=2&coin=20&freeAsk=0", submitted());
        assertEquals(10, UserInforUtils.getUser().getCoin());
        // A successful save also removes the dialog fragment.
        assertNull(teacher.getSupportFragmentManager().findFragmentByTag("putques"));
    }

    @Test
    public void freeQuestionCostsNothing() {
        View dialog = ask("1");
        // On the free path the price field is hidden.
        assertFalse(dialog.findViewById(R.id.input_defualt_money_et).isShown());
        type(dialog, R.id.input_answer_et, "怎样克服焦虑");
        ((android.widget.CheckBox) dialog.findViewById(R.id.pri_or_pub_cb)).setChecked(true);
        // Checking the box toasts immediately, and the save that follows then carries privacy=1
        // instead of 2.
        assertEquals("公开提问", ShadowToast.getTextOfLatestToast());

        TestServer.answer("question/save", "{\"result\":\"success\"}");
        dialog.findViewById(R.id.commit_btn).performClick();
        await(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(submitted().endsWith("&privacy=1&coin=0&freeAsk=1"));
        // A free question leaves the balance at 30.
        assertEquals(30, UserInforUtils.getUser().getCoin());
    }

    @Test
    public void emptyQuestionOrTooLowPriceIsRefused() {
        View dialog = ask("0");
        // With the question left empty, commit is refused before any price check.
        dialog.findViewById(R.id.commit_btn).performClick();
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());

        type(dialog, R.id.input_answer_et, "怎样克服焦虑");
        // A price of 1 is below the 2.0 minimum; neither refusal reaches the server, which the
        // null save request confirms.
        type(dialog, R.id.input_defualt_money_et, "1");
        dialog.findViewById(R.id.commit_btn).performClick();
        assertEquals("金额不能低于最低提问金额", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.request("question/save"));
    }

    @Test
    public void tooFewCoinsOfferAWeChatTopUp() {
        View dialog = ask("0");
        type(dialog, R.id.input_answer_et, "怎样克服焦虑");
        // 5 is above the minimum but needs 50 coins against a balance of 30, so instead of saving,
        // the app opens the WeChat top-up dialog.
        type(dialog, R.id.input_defualt_money_et, "5");
        dialog.findViewById(R.id.commit_btn).performClick();
        shadowOf(teacher.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) teacher.getSupportFragmentManager().findFragmentByTag("payWxFragmentDialog");
        assertTrue(shows(pay.getView(), "花费5元购买"));

        TestServer.answer("store/purchase_coin", "{\"result\":{\"payInfo\":{\"appid\":\"wx-app\",\"prepayid\":\"p-1\"}}}");
        pay.getView().findViewById(R.id.comfirm_btn).performClick();
        // Without WeChat installed the top-up ends in this toast; the purchase request asks for 50
        // coins for the 5 yuan shown.
        await(() -> "未安装微信，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", TestServer.request("store/purchase_coin").getRequestUrl().queryParameter("coin"));
        assertNull(TestServer.request("question/save"));
    }

    /**
     * 价格栏只输入一个小数点就提交：提示金额不合规则，不崩溃，也不提交问题
     */
    @Test
    public void lonePointAsPriceIsRefusedWithoutCrash() {
        View dialog = ask("0");
        type(dialog, R.id.input_answer_et, "怎样克服焦虑");
        dialog.findViewById(R.id.input_defualt_money_et).requestFocus();
        type(dialog, R.id.input_defualt_money_et, ".");
        dialog.findViewById(R.id.commit_btn).performClick();
        settle();
        assertEquals("金额不能低于最低提问金额", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.request("question/save"));
    }
}
