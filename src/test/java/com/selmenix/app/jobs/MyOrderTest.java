/*
 * Tests for the order list and order detail screens, run under Robolectric against canned
 * TestServer answers. openPendingTab and openDetail log in, register the answer, launch the
 * activity and wait until it has shown data. The tests then click rows and buttons, and check the
 * shown texts, the started intents and the request paths and forms that TestServer recorded.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderListActivity;
import com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的订单：按状态分页查看订单，支付待付款订单，查看订单详情
 */
public class MyOrderTest extends AppTest {

    /**
     * Builds one order whose code is "T" plus its id, so order(501, ...) is shown as "订单号：T501".
     * Each order has a single product priced 99.0 with quantity 1, which the list shows as "¥99.0"
     * and "共1件".
     */
    private static String order(int id, int state, String title) {
        return "{\"id\":" + id + ",\"code\":\"T" + id + "\",\"state\":" + state + ",\"createdAt\":\"2017-06-01T12:00:00.000Z\","
                + "\"payAmount\":9900,\"products\":[{\"product\":{\"resource\":{\"title\":\"" + title + "\",\"price\":99.0}},\"quantity\":1}]}";
    }

    /**
     * One order in state 2, listed as 待付款, and one in state 6, listed as 已完成, with hasMore false.
     */
    private static final String ORDERS = "{\"result\":{\"list\":[" + order(501, 2, "Java入门") + "," + order(502, 6, "Python入门")
            + "],\"hasMore\":false}}";
    /**
     * The payInfo here has no appid; the list test expects the toast 请进入微信公众号支付 after this answer.
     */
    private static final String NO_APPID = "{\"result\":{\"payInfo\":{\"prepayid\":\"pre-1\"}}}";

    /** 如微信支付失败后所做：打开“待付款”标签 */
    private View openPendingTab(String orders) {
        TestLogin.store();
        // The answer must be registered before the activity is built, because building it fires
        // the trades request.
        TestServer.answer("store/trades", orders);
        // Position 1 selects the 待付款 tab, which tab(activity, 1) later finds through its "pos"
        // argument.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("position", 1);
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        // Waits until the tab's fragment exists and has either list rows or a visible no-data
        // view, so this helper also serves the empty-list test.
        await(() -> tab(activity, 1) != null && (((RecyclerView) tab(activity, 1).findViewById(R.id.rv_common_fragment))
                .getAdapter().getItemCount() > 0 || tab(activity, 1).findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE));
        return ShownTexts.layout(tab(activity, 1));
    }

    /**
     * Scans the activity's fragments for the MyOrderFragment whose "pos" argument equals position.
     * It returns null until the ViewPager has created that page, and the await in openPendingTab
     * relies on that null.
     */
    private static View tab(MyOrderListActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Bundle arguments = fragment.getArguments();
            if (fragment instanceof MyOrderFragment && arguments.getInt("pos") == position) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void pendingOrderIsListedAndPaidThroughWeChat() throws Exception {
        View page = openPendingTab(ORDERS);
        List<String> shown = ShownTexts.of(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单号：T501", "待付款", "Java入门", "¥99.0", "共1件",
                "订单号：T502", "已完成", "Python入门")));
        // The first page is requested with an empty marker and a limit of 10.
        assertTrue(TestServer.request("store/trades").getPath().contains("marker=&limit=10"));

        TestServer.answer("store/pay_by_wx", NO_APPID);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_common_fragment);
        // Row 0 is order 501, so the pay request must carry tradeId=501.
        list.getChildAt(0).findViewById(R.id.wait_pay_btn).performClick();
        await(() -> "请进入微信公众号支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/store/pay_by_wx?tradeId=501", TestServer.request("store/pay_by_wx").getPath());
        // The pay request sends the appId JSON as the form field wx.
        assertEquals("wx={\"appId\":\"YOUR_WX_APP_ID\"}", TestServer.form("store/pay_by_wx"));
    }

    @Test
    public void eachTabAsksForItsOrderState() {
        TestLogin.store();
        TestServer.answer("store/trades", ORDERS);
        // Position 4 is 已完成. The ViewPager creates that page and the 待收货 page beside it, so the
        // recorded request may carry state 6 or state 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("position", 4);
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        await(() -> TestServer.request("store/trades") != null);
        assertTrue(TestServer.request("store/trades").getPath().matches("/1/store/trades\\?state=[46]&marker=&limit=10"));
        List<String> shown = ShownTexts.of(activity);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我的订单", "全部", "待付款", "待发货", "待收货", "已完成")));
        // 每往左切一个标签，ViewPager 只新建再左边一页：全部 0、待付款 2、待发货 3
        String[] tabs = {"待收货", "待发货", "待付款"};
        // Trace: clicking 待收货 (position 3) creates page 2, 待发货, with state 3. Clicking 待发货 creates
        // page 1, 待付款, with state 2. Clicking 待付款 creates page 0, 全部, with state 0.
        int[] states = {3, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            clickText(activity.findViewById(R.id.ask_learn_ctl), tabs[i]);
            // A new local variable per iteration gives the lambda an effectively final path.
            String path = "/1/store/trades?state=" + states[i] + "&marker=&limit=10";
            await(() -> path.equals(TestServer.request("store/trades").getPath()));
        }
    }

    /**
     * Layout has to run first so the views have text to match. FIND_VIEWS_WITH_TEXT matches text
     * that contains the string, ignoring case. The first match is clicked, and get(0) throws if
     * nothing matched.
     */
    private static void clickText(View root, String text) {
        ShownTexts.layout(root.getRootView());
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void orderOpensItsDetail() {
        View page = openPendingTab(ORDERS);
        ((RecyclerView) page.findViewById(R.id.rv_common_fragment)).getChildAt(1).performClick();
        // Robolectric records the started intent instead of launching it, so the test reads the
        // intent back here.
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("502", detail.getStringExtra("courseId"));
    }

    @Test
    public void noOrdersShowsTheEmptyPicture() {
        View page = openPendingTab("{\"result\":{\"list\":[],\"hasMore\":false}}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_tv).getVisibility());
    }

    private MyOrderDetailActivity openDetail(int state) {
        TestLogin.store();
        // The detail answer wraps a single order in result. The state argument controls the pay
        // status and whether the pay bar is shown.
        TestServer.answer("store/trade", "{\"result\":" + order(501, state, "Java入门") + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class).putExtra("courseId", "501");
        MyOrderDetailActivity activity = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        // Waiting for the order code means the detail answer has been bound to the views.
        await(() -> ShownTexts.of(activity).contains("订单号：T501"));
        assertEquals("/1/store/trade?id=501", TestServer.request("store/trade").getPath());
        return activity;
    }

    @Test
    public void pendingOrderDetailShowsTheAmountDueAndPays() throws Exception {
        // State 2 is pending, so the amount due appears and the bottom pay bar is visible.
        MyOrderDetailActivity activity = openDetail(2);
        List<String> shown = ShownTexts.of(activity);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单详情", "待付款", "Java入门", "¥99.0",
                "支付状态：待付款", "应付：¥99.0")));
        assertEquals("¥99.0", ((TextView) activity.findViewById(R.id.account_price_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_ll).getVisibility());

        // Unlike NO_APPID, this payInfo has an appid. The test checks only the request that is
        // sent.
        TestServer.answer("store/pay_by_wx", "{\"result\":{\"payInfo\":{\"appid\":\"wx-app\",\"prepayid\":\"pre-1\"}}}");
        activity.findViewById(R.id.pay_btn).performClick();
        await(() -> TestServer.request("store/pay_by_wx") != null);
        assertEquals("/1/store/pay_by_wx?tradeId=501", TestServer.request("store/pay_by_wx").getPath());
        assertEquals("wx={\"appId\":\"YOUR_WX_APP_ID\"}", TestServer.form("store/pay_by_wx"));
    }

    @Test
    public void paidOrderDetailHasNoPayButton() {
        // State 6 shows as 已完成 and 已付款, and the pay bar is GONE.
        MyOrderDetailActivity activity = openDetail(6);
        assertTrue(ShownTexts.of(activity).containsAll(Arrays.asList("已完成", "支付状态：已付款")));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_ll).getVisibility());
    }
}
