/*
 * Tests the coin screen's balance header and its paged history of coin events. open() stores a
 * user, answers the first history page and the profile, and waits for both while the activity is
 * not yet visible. It then registers the last history page and makes the activity visible, so the
 * next-page request started by layout gets that page. The cases check amounts in yuan, the
 * refreshed balance and the top-up and withdrawal buttons.
 */
package com.selmenix.app.jobs;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.WithdrawActivity;
import com.selmenix.app.ui.activity.me_center.BuyCoinActivity;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的奇迹币：余额（折合人民币）、收支明细分页，去充值、去提现
 */
public class MiricalCoinTest extends AppTest {

    /**
     * One coin event; its summary is the title plus a fixed suffix, and its date falls in June
     * 2017 on the given day.
     */
    private static String event(int type, String title, int coin, String day) {
        return "{\"type\":" + type + ",\"title\":\"" + title + "\",\"summary\":\"" + title + "说明\",\"coin\":" + coin
                + ",\"createdAt\":\"2017-06-" + day + "T12:00:00.000Z\"}";
    }

    /** 先不显示到窗口上：第一页到达前不排版，不会提前触发加载下一页 */
    private ActivityController<MiricalCoinActivity> open() {
        TestLogin.store();
        TestServer.answer("user/coin_events", "{\"result\":{\"list\":[" + event(3, "充值", 600, "01") + ","
                + event(5, "购买课程", -200, "02") + "],\"marker\":\"m1\",\"hasMore\":true}}");
        TestServer.answer("user/profile", "{\"result\":{\"id\":7,\"coin\":430,\"point\":1200}}");
        ActivityController<MiricalCoinActivity> controller = Robolectric.buildActivity(MiricalCoinActivity.class).create().start().resume();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerView);
        // The two events give four adapter items, so the adapter adds rows of its own. The profile
        // request must also have been made.
        await(() -> list.getAdapter().getItemCount() == 4 && TestServer.request("user/profile") != null);
        // The first page is asked for with an empty marker and a page size of 10.
        assertEquals("/1/user/coin_events?marker=&limit=10", TestServer.request("user/coin_events").getPath());
        TestServer.answer("user/coin_events", "{\"result\":{\"list\":[" + event(7, "提现", -100, "03") + "],\"hasMore\":false}}");
        return controller.visible();
    }

    @Test
    public void balanceAndHistoryAreShownPageByPage() {
        MiricalCoinActivity activity = open().get();
        List<String> shown = ShownTexts.of(activity);
        // Coins are shown in yuan at one tenth, with a sign and one decimal: 600 becomes +¥60.0
        // and -200 becomes -¥20.0. Days show as month-day, with the month as a label of its own.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的奇迹币", "06月", "充值", "充值说明", "+¥60.0", "06-01",
                "购买课程", "-¥20.0", "06-02")));
        await(() -> ShownTexts.of(activity).contains("提现说明"));
        // The second page is asked for with the marker m1 from the first response.
        assertEquals("/1/user/coin_events?marker=m1&limit=10", TestServer.request("user/coin_events").getPath());
        // The -100 coins on the last page show as -¥10.0.
        assertTrue(ShownTexts.of(activity).contains("-¥10.0"));
    }

    @Test
    public void headerShowsTheRefreshedBalanceInYuan() {
        MiricalCoinActivity activity = open().get();
        // Waits until the profile answer has set the stored user's coin to 430.
        await(() -> UserInforUtils.getUser().getCoin() == 430);
        // Called before reading the header, as in the other tests; its result is not used.
        ShownTexts.of(activity);
        assertEquals("430", ((TextView) activity.findViewById(R.id.tv_coin_num)).getText().toString());
        // 430 coins are shown as 43.0 yuan, again one tenth.
        assertEquals("折合人民币43.0元", ((TextView) activity.findViewById(R.id.change_to_money)).getText().toString());
    }

    @Test
    public void headerOpensTopUpAndWithdrawal() {
        MiricalCoinActivity activity = open().get();
        ShownTexts.of(activity);
        // Top-up opens BuyCoinActivity and withdraw opens WithdrawActivity.
        activity.findViewById(R.id.tv_pay).performClick();
        assertEquals(BuyCoinActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
