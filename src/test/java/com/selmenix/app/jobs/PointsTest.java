/*
 * Exercises the points screen against the canned test server: open logs in, serves one month
 * summary and two history entries, starts PointsActivity and waits until the list has rendered.
 * Tests then check the balance and history, type a points amount and watch the coin count follow,
 * press exchange and check the request sent and what changes in the view and in the stored user.
 * The too-small, server-refused and points-rules cases are covered as well.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.me_center.PointsActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 我的积分：积分余额与明细，1000积分兑换1奇迹币，积分说明
 */
public class PointsTest extends AppTest {

    /**
     * The month entry (type 1) carries the totals gained and lost; the two type 2 entries are
     * single events, one positive and one negative.
     */
    private static final String EVENTS = "{\"result\":{\"list\":[{\"type\":1,\"data\":{\"month\":\"2017年06月\",\"gain\":100,\"loss\":20}},"
            + "{\"type\":2,\"data\":{\"title\":\"每日签到\",\"point\":50,\"createdAt\":\"2017-06-01T12:00:00.000Z\"}},"
            + "{\"type\":2,\"data\":{\"title\":\"兑换奇迹币\",\"point\":-1000,\"createdAt\":\"2017-06-02T12:00:00.000Z\"}}],\"hasMore\":false}}";

    private PointsActivity open() {
        TestLogin.store();
        TestServer.answer("user/point_events", EVENTS);
        PointsActivity activity = Robolectric.setupActivity(PointsActivity.class);
        // The history arrives asynchronously, so waiting for an entry's title ensures the list has
        // rendered before any assertion runs.
        await(() -> ShownTexts.of(activity).contains("每日签到"));
        return activity;
    }

    private static String text(PointsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 用户在积分框里输入（输入框获得焦点后才联动奇迹币数） */
    private static void typePoints(PointsActivity activity, String points) {
        EditText pointsEt = (EditText) activity.findViewById(R.id.coin_et);
        pointsEt.requestFocus();
        pointsEt.setText(points);
    }

    @Test
    public void balanceAndHistoryAreShown() {
        PointsActivity activity = open();
        assertEquals("1200", text(activity, R.id.point_num_tv));
        List<String> shown = ShownTexts.of(activity);
        // Dates are shown from createdAt as the day only, e.g. 2017-06-01, positive points get a
        // plus sign (+50) and negative ones keep their minus.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("2017年06月", "获得 100", "消耗 20",
                "2017-06-01", "+50", "每日签到", "2017-06-02", "-1000", "兑换奇迹币")));
        // The first page is asked for with an empty marker and a limit of 10.
        assertEquals("/1/user/point_events?marker=&limit=10", TestServer.request("user/point_events").getPath());
    }

    @Test
    public void thousandPointsAreExchangedForACoin() {
        PointsActivity activity = open();
        typePoints(activity, "1000");
        // 1000 typed points show as one coin in the coin field.
        assertEquals("1", text(activity, R.id.mirical_money_et));
        TestServer.answer("store/exchange_coin", "{\"result\":\"ok\"}");
        activity.findViewById(R.id.exchange_btn).performClick();
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/store/exchange_coin?coin=1", TestServer.request("store/exchange_coin").getPath());
        // The balance drops from 1200 to 200, the 1000 exchanged taken off, both on screen and in
        // the stored user.
        assertEquals("200", text(activity, R.id.point_num_tv));
        assertEquals(200, UserInforUtils.getUser().getPoint());
        assertEquals(31, UserInforUtils.getUser().getCoin());
        // Waiting for the profile request makes sure the refresh after the exchange has gone out
        // before the test ends.
        await(() -> TestServer.request("user/profile") != null);
    }

    @Test
    public void lessThanAThousandPointsAreRefused() {
        PointsActivity activity = open();
        // Pressed first with the field untouched, then with 999, one below the minimum; neither
        // press may reach the server.
        activity.findViewById(R.id.exchange_btn).performClick();
        assertEquals("兑换积分不能小于1000积分", ShadowToast.getTextOfLatestToast());
        typePoints(activity, "999");
        activity.findViewById(R.id.exchange_btn).performClick();
        assertEquals("兑换积分不能小于1000积分", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.request("store/exchange_coin"));
    }

    @Test
    public void refusedExchangeKeepsThePoints() {
        PointsActivity activity = open();
        typePoints(activity, "1000");
        TestServer.answer("store/exchange_coin", "{\"error\":{\"code\":41,\"msg\":\"积分不足\"}}");
        activity.findViewById(R.id.exchange_btn).performClick();
        // The server's error msg is what the toast shows.
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange leaves the balance at 1200 both on screen and in the stored user.
        assertEquals("1200", text(activity, R.id.point_num_tv));
        assertEquals(1200, UserInforUtils.getUser().getPoint());
    }

    @Test
    public void rulesOpenThePointsPage() {
        PointsActivity activity = open();
        activity.findViewById(R.id.points_rules).performClick();
        // The rules link starts WebViewActivity with the points URL and a page title passed as
        // extras.
        Intent web = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.POINTURL, web.getStringExtra(Constants.EXTRA_LOAD_URL));
        assertEquals("积分说明", web.getStringExtra(Constants.EXTRA_LOAD_TITLE));
    }
}
