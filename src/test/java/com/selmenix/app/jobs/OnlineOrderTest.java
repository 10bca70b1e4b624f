/*
 * Tests the course order confirmation screen against scripted server replies. open() logs in,
 * registers the pre-trade reply, starts the screen with course id 12 and a product bean, and waits
 * until the amount due appears; payWithWeChat() goes on to answer the purchase with prepay data
 * and waits for the toast saying WeChat is not installed. Tests then post "0" or "-2" on the
 * default EventBus, as the WeChat callback would, to finish the payment. Amounts come back in
 * hundredths of a yuan, so a payAmount of 9900 is shown as "应付：¥99.0". The tests cover coin and
 * coupon deductions and what the requests carry, navigation after success or failure, a purchase
 * that needs no WeChat, and server errors.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.ui.OrderComfirnItemBean;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderListActivity;
import com.selmenix.app.ui.activity.order_comfir.OnLineOrderComActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Arrays;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 购买线上课程：确认订单（优惠券、奇迹币抵扣）、微信支付
 */
public class OnlineOrderTest extends AppTest {

    /**
     * The %d is the payAmount; tests fill in 9900, 9700 or 8900 so that the shown amount due moves
     * to ¥99.0, ¥97.0 or ¥89.0. The one coupon takes 1000 off trades of at least 5000, shown as
     * "满50.0元减10.0元".
     */
    private static final String PRE_TRADE = "{\"result\":{\"availableCredits\":20,"
            + "\"trade\":{\"totalAmount\":9900,\"settlementAmount\":9900,\"payAmount\":%d},"
            + "\"availableCoupons\":[{\"id\":\"c1\",\"coupon\":{\"title\":\"新人券\",\"amount\":1000,\"minTradeAmount\":5000}}]}}";
    /**
     * Prepay data for the WeChat step; because no WeChat app is present, the flow stops at the
     * NO_WECHAT toast and waits for an EventBus result.
     */
    private static final String PAY_INFO = "{\"result\":{\"payInfo\":{\"appid\":\"wx-app\",\"partnerid\":\"p1\","
            + "\"prepayid\":\"pre-1\",\"noncestr\":\"n1\",\"timestamp\":\"1500000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}}}";

    /**
     * Seeing this toast is how the tests know that the purchase reply arrived and the screen has
     * reached the WeChat step.
     */
    private static final String NO_WECHAT = "未安装微信，无法使用微信支付";

    private OnLineOrderComActivity open() {
        TestLogin.store();
        // The reply has to be registered before setup, because the screen asks for the pre-trade
        // while it starts.
        TestServer.answer("store/pre_create_trade", String.format(PRE_TRADE, 9900));
        OrderComfirnItemBean item = new OrderComfirnItemBean();
        item.setTitle("Java入门");
        item.setTeacherName("王老师");
        item.setPrice("99.0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineOrderComActivity.class)
                .putExtra("courseId", "12").putExtra("productData", item);
        final OnLineOrderComActivity activity = Robolectric.buildActivity(OnLineOrderComActivity.class, intent).setup().get();
        // The pre-trade reply is handled asynchronously, so the helper waits until the amount due
        // has text rather than reading it straight away.
        await(() -> text(activity, R.id.pay_money_tv).length() > 0);
        return activity;
    }

    private static String text(OnLineOrderComActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Bodies are URL-decoded so that assertions can match JSON fragments and form pairs literally.
     */
    private static String form(RecordedRequest request) throws Exception {
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    /** 付款：服务器给出微信预支付信息，手机上没有微信 */
    private OnLineOrderComActivity payWithWeChat() {
        OnLineOrderComActivity activity = open();
        // The purchase reply is registered before the click because the pay button sends the
        // request.
        TestServer.answer("course/purchase_by_wx", PAY_INFO);
        activity.findViewById(R.id.pay_btn).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Test
    public void orderShowsTheCourseAndAmountAndPaysWithCoins() throws Exception {
        OnLineOrderComActivity activity = open();
        String preTrade = form(TestServer.request("store/pre_create_trade"));
        // The pre-trade body describes the product as JSON: product id "12", productType 1,
        // quantity 1.
        assertTrue(preTrade, preTrade.contains("\"productId\":\"12\",\"productType\":1,\"quantity\":1"));
        assertTrue(ShownTexts.of(activity).containsAll(Arrays.asList(
                "确认订单", "Java入门", "王老师", "¥99.0", "可用20奇迹币抵扣2.0元", "应付：¥99.0")));

        // Ticking the coin box sends a new pre-trade request, so its reply is registered first; 20
        // coins shown as worth 2.0 yuan take 9900 down to 9700.
        TestServer.answer("store/pre_create_trade", String.format(PRE_TRADE, 9700));
        ((CheckBox) activity.findViewById(R.id.use_money_cb)).performClick();
        await(() -> text(activity, R.id.pay_money_tv).equals("应付：¥97.0"));
        // The second pre-trade request sends the coins as the string "20" under credits.
        assertTrue(form(TestServer.request("store/pre_create_trade")).contains("\"credits\":\"20\""));

        TestServer.answer("course/purchase_by_wx", PAY_INFO);
        activity.findViewById(R.id.pay_btn).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest pay = TestServer.request("course/purchase_by_wx");
        // The course id goes in the query string, while the coins go in the form body.
        assertTrue(pay.getPath(), pay.getPath().contains("courseId=12"));
        assertEquals("s-7", pay.getHeader("x-user-sess"));
        String body = form(pay);
        assertTrue(body, body.contains("wx={\"appId\":\"YOUR_WX_APP_ID\"}"));
        assertTrue(body, body.contains("credits=20"));
        // While the WeChat result is still pending, the screen starts no other activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // 收尾：像微信回调页那样结束这次支付，支付模块不再监听
        EventBus.getDefault().post("-2");
    }

    @Test
    public void weChatSuccessShowsMyTickets() {
        OnLineOrderComActivity activity = payWithWeChat();
        // "0" on the bus is handled as a successful payment.
        EventBus.getDefault().post("0");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MemberListActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A successful payment also fetches the user profile, which arrives asynchronously, so the
        // test waits for that request.
        await(() -> TestServer.request("user/profile") != null);
    }

    @Test
    public void weChatFailureShowsOrdersWaitingForPayment() {
        OnLineOrderComActivity activity = payWithWeChat();
        EventBus.getDefault().post("-2");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The failure path opens the order list with the int extra position set to 1.
        assertEquals(1, next.getIntExtra("position", 0));
        assertTrue(activity.isFinishing());
        // Unlike success, a failed payment does not fetch the profile.
        assertNull(TestServer.request("user/profile"));
    }

    @Test
    public void fullyCoveredOrderNeedsNoWeChat() {
        OnLineOrderComActivity activity = open();
        // A reply with purchased set to 1 and no payInfo completes the purchase without the WeChat
        // step.
        TestServer.answer("course/purchase_by_wx", "{\"result\":{\"purchased\":1}}");
        activity.findViewById(R.id.pay_btn).performClick();
        // The reply is handled asynchronously, so the test waits for the screen to finish before
        // it checks the toast and next activity.
        await(activity::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CourseActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        await(() -> TestServer.request("user/profile") != null);
    }

    @Test
    public void chosenCouponLowersTheAmountAndIsSentWithThePayment() throws Exception {
        OnLineOrderComActivity activity = open();
        // Tapping the deal status line opens the coupon popup.
        activity.findViewById(R.id.deal_status_tv).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView coupons = (RecyclerView) ShownTexts.layout(popup.getContentView()).findViewById(R.id.rv);
        // The popup lists its title, one coupon row built from the cent amounts (5000 as 50.0,
        // 1000 as 10.0), the no-coupon choice and cancel.
        assertEquals(Arrays.asList("优惠券", "新人券  满50.0元减10.0元", "不使用优惠卷", "取消"), ShownTexts.of(popup.getContentView()));

        // Choosing the coupon sends a fresh pre-trade request; 9900 minus 1000 gives 8900, shown
        // as ¥89.0.
        TestServer.answer("store/pre_create_trade", String.format(PRE_TRADE, 8900));
        ((CheckBox) coupons.getChildAt(0).findViewById(R.id.select_cb)).performClick();
        await(() -> text(activity, R.id.pay_money_tv).equals("应付：¥89.0"));
        // The chosen coupon's text replaces the deal status line.
        assertEquals("新人券  满50.0元减10.0元", text(activity, R.id.deal_status_tv));
        // Pre-trade sends coupon ids as a JSON array, while the purchase form below sends them as
        // a plain couponIds=c1 pair.
        assertTrue(form(TestServer.request("store/pre_create_trade")).contains("\"couponIds\":[\"c1\"]"));

        TestServer.answer("course/purchase_by_wx", PAY_INFO);
        activity.findViewById(R.id.pay_btn).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form(TestServer.request("course/purchase_by_wx")).contains("couponIds=c1"));
        EventBus.getDefault().post("-2");
    }

    /** 没有优惠券也没有奇迹币可用时，应付金额照样显示 */
    @Test
    public void amountDueIsShownWithoutCouponsOrCoins() {
        TestLogin.store();
        // With no credits and no coupons, the amount due still comes from trade.payAmount: 1500 is
        // shown as ¥15.0.
        TestServer.answer("store/pre_create_trade", "{\"result\":{\"availableCredits\":0,"
                + "\"trade\":{\"totalAmount\":1500,\"settlementAmount\":1500,\"payAmount\":1500},\"availableCoupons\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineOrderComActivity.class)
                .putExtra("courseId", "12").putExtra("productData", new OrderComfirnItemBean());
        OnLineOrderComActivity activity = Robolectric.buildActivity(OnLineOrderComActivity.class, intent).setup().get();
        // This waits for the request first, so the amount check below runs after the reply has
        // been asked for.
        await(() -> TestServer.request("store/pre_create_trade") != null);
        await(() -> text(activity, R.id.pay_money_tv).equals("应付：¥15.0"));
    }

    /** 服务器拒绝下单（如已买过、奇迹币不足）：提示它的原因，留在确认订单页 */
    @Test
    public void refusedPurchaseIsShown() {
        OnLineOrderComActivity activity = open();
        // The error's msg is shown as the toast as it stands.
        TestServer.answer("course/purchase_by_wx", "{\"error\":{\"code\":1,\"msg\":\"已购买过该课程\"}}");
        activity.findViewById(R.id.pay_btn).performClick();
        await(() -> "已购买过该课程".equals(ShadowToast.getTextOfLatestToast()));
        // A refused purchase starts nothing and leaves the confirmation screen open.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    /** 等微信支付结果时，余额刷新等别的字符串事件不是支付结果 */
    @Test
    public void balanceUpdateIsNotAPaymentResult() {
        OnLineOrderComActivity activity = payWithWeChat();
        // Changing the coin balance must not count as a payment result: the toast stays NO_WECHAT
        // and no activity is started.
        UserInforUtils.setCoin(50);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // The later "-2" is still handled as a failure, which shows that the payment listener
        // stayed registered through the balance change.
        EventBus.getDefault().post("-2");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(MyOrderListActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverRefusalOfTheOrderIsShown() {
        TestLogin.store();
        // An error on the pre-trade request is shown as a toast with the server's msg.
        TestServer.answer("store/pre_create_trade", "{\"error\":{\"code\":12,\"msg\":\"课程已下架\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineOrderComActivity.class)
                .putExtra("courseId", "12").putExtra("productData", new OrderComfirnItemBean());
        Robolectric.buildActivity(OnLineOrderComActivity.class, intent).setup();
        await(() -> "课程已下架".equals(ShadowToast.getTextOfLatestToast()));
    }
}
