/*
 * Exercises buying seats for an offline course: pricing through a pre-trade request, choosing
 * another seat, adding an attendee, and paying with WeChat. open() builds the activity from the
 * extras a course page would pass and waits until the first price is shown. Paying stops at the
 * NO_WECHAT toast, and tests then settle it by posting a result string on the default EventBus.
 * "0" means success and "-1" failure, while "-2" ends the payment at the close of a test. Each
 * server reply is registered before the click that sends its request.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.SeatsBean;
import com.selmenix.app.ui.activity.AddOrEditCustomerActivity;
import com.selmenix.app.ui.activity.ChooseSeatsActivity;
import com.selmenix.app.ui.activity.me_center.AddressActivity;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 购买线下课程的席位：选座、参会人、收货地址、微信支付
 */
public class ChooseSeatsTest extends AppTest {

    /**
     * The pre-trade reply uses one amount for total, settlement and pay. Amounts are in cents, so
     * 198000 is shown as ¥1980.0, and 5 available credits appear as a 0.5 yuan deduction.
     */
    private static final String PRE_TRADE = "{\"result\":{\"availableCredits\":5,"
            + "\"trade\":{\"totalAmount\":%1$d,\"settlementAmount\":%1$d,\"payAmount\":%1$d},\"availableCoupons\":[]}}";
    /**
     * A complete WeChat payment payload, which the tests expect the activity to answer with the
     * NO_WECHAT toast.
     */
    private static final String PAY_INFO = "{\"result\":{\"payInfo\":{\"appid\":\"wx-app\",\"partnerid\":\"p1\","
            + "\"prepayid\":\"pre-1\",\"noncestr\":\"n1\",\"timestamp\":\"1500000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}}}";
    private static final String NO_WECHAT = "未安装微信，无法使用微信支付";

    /**
     * Builds a seat whose detail is its title plus a suffix. Its price is in yuan, unlike the
     * server amounts, which are in cents.
     */
    private static SeatsBean seat(int id, String title, double price) {
        SeatsBean seat = new SeatsBean();
        seat.setId(id);
        seat.setTitle(title);
        seat.setDetail(title + "前排");
        seat.setPrice(price);
        return seat;
    }

    /** 如课程详情页所做：带着席位、默认收货地址和课程id打开 */
    private ChooseSeatsActivity open() {
        TestLogin.store();
        // Registered before setup because creating the activity sends the first pre-trade request.
        TestServer.answer("store/pre_create_trade", String.format(PRE_TRADE, 198000));
        AddressListResp.AddressBean address = new AddressListResp.AddressBean();
        address.setName("张三");
        address.setMobile("13800000000");
        address.setDetail("北京市海淀区1号");
        // The extras carry two seats in list order, so VIP with id 1 is the first row and the
        // default choice. They also carry the delivery address and course id 30, which later
        // appears as productId and courseId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseSeatsActivity.class)
                .putExtra("itemData", new ArrayList<>(Arrays.asList(seat(1, "VIP区", 1980), seat(2, "普通区", 980))))
                .putExtra("locationData", address)
                .putExtra("courseId", 30);
        ChooseSeatsActivity activity = Robolectric.buildActivity(ChooseSeatsActivity.class, intent).setup().get();
        // Waits for both the request and the shown price, because the price changes only after the
        // reply is handled.
        await(() -> TestServer.request("store/pre_create_trade") != null && text(activity, R.id.pay_money).equals("¥1980.0"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Shared start of the WeChat tests: it pays with the default seat and waits for the NO_WECHAT
     * toast, after which the activity waits for a posted result.
     */
    private ChooseSeatsActivity payWithWeChat() {
        ChooseSeatsActivity activity = open();
        TestServer.answer("course/purchase_by_wx", PAY_INFO);
        activity.findViewById(R.id.tv_apply_course).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    /**
     * Takes the next started activity off the queue, so successive calls read successive launches.
     */
    private static String next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void seatsAttendeeAndAddressAreShownAndTheOrderIsSent() throws Exception {
        ChooseSeatsActivity activity = open();
        List<String> shown = ShownTexts.of(activity);
        // The attendee row (学员 with an 86-prefixed mobile), the 共1人 count and the credit line are
        // all on the first screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("确认订单", "收货人：张三",
                "电话：13800000000 地址：北京市海淀区1号", "VIP区", "¥1980.0", "普通区", "¥980.0",
                "学员", "86-13800000000", "共1人", "可用5奇迹币抵扣0.5元")));
        String preTrade = TestServer.form("store/pre_create_trade");
        // In the default state, course 30 is sent as product type 2 with quantity 1 for seat 1.
        assertTrue(preTrade, preTrade.contains("\"productId\":\"30\",\"productType\":2,\"quantity\":1,\"skuId\":\"1\""));

        TestServer.answer("course/purchase_by_wx", PAY_INFO);
        activity.findViewById(R.id.tv_apply_course).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        // courseId goes in the request path, while seats and attendees go in the form body.
        assertTrue(TestServer.request("course/purchase_by_wx").getPath().contains("courseId=30"));
        String pay = TestServer.form("course/purchase_by_wx");
        // Each attendee becomes one item that carries the selected seat id, with an empty
        // identity.
        assertTrue(pay, pay.contains("items=[{\"name\":\"学员\",\"mobile\":\"86-13800000000\",\"identity\":\"\",\"seatId\":\"1\"}]"));
        assertTrue(pay, pay.contains("wx={\"appId\":\"YOUR_WX_APP_ID\"}"));

        // Tapping the address row opens the address list.
        activity.findViewById(R.id.location_rl).performClick();
        assertEquals(AddressActivity.class.getName(), next(activity));
        // 收尾：像微信回调页那样结束这次支付，支付模块不再监听
        EventBus.getDefault().post("-2");
    }

    @Test
    public void weChatSuccessShowsMyTicketsAndTheMainScreen() {
        ChooseSeatsActivity activity = payWithWeChat();
        EventBus.getDefault().post("0");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Success starts two screens, which are compared as sets so that their launch order does
        // not matter.
        assertEquals(new HashSet<>(Arrays.asList(MemberListActivity.class.getName(), MainActivity.class.getName())),
                new HashSet<>(Arrays.asList(next(activity), next(activity))));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatFailureShowsOrdersWaitingForPayment() {
        ChooseSeatsActivity activity = payWithWeChat();
        EventBus.getDefault().post("-1");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent orders = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // On failure the order list opens at position 1 in place of the main screen.
        assertEquals(1, orders.getIntExtra("position", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullyCoveredOrderGoesBackToTheMainScreen() {
        ChooseSeatsActivity activity = open();
        // A reply with purchased 1 and no payInfo must end in the 购买成功 toast and a return to the
        // main screen, with no WeChat step.
        TestServer.answer("course/purchase_by_wx", "{\"result\":{\"purchased\":1}}");
        activity.findViewById(R.id.tv_apply_course).performClick();
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void anotherSeatAndASecondAttendeeArePricedAndSent() throws Exception {
        ChooseSeatsActivity activity = open();
        // Rows 0 and 1 of this list are the two seats. Clicking the second seat re-prices the
        // order, so the 98000 reply must be registered before the click.
        RecyclerView list = (RecyclerView) ShownTexts.layout(activity.getWindow().getDecorView()).findViewById(R.id.choose_set_rv);
        TestServer.answer("store/pre_create_trade", String.format(PRE_TRADE, 98000));
        list.getChildAt(1).findViewById(R.id.select_cb).performClick();
        await(() -> text(activity, R.id.pay_money).equals("¥980.0"));
        assertTrue(TestServer.form("store/pre_create_trade").contains("\"quantity\":1,\"skuId\":\"2\""));

        activity.findViewById(R.id.add_or_edit_rl).performClick();
        // The attendee editor is started for a result. The test builds it from that same intent,
        // fills in the name and phone, and saves through the title bar.
        ShadowActivity.IntentForResult add = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddOrEditCustomerActivity.class.getName(), add.intent.getComponent().getClassName());
        AddOrEditCustomerActivity customer = Robolectric.buildActivity(AddOrEditCustomerActivity.class, add.intent).setup().get();
        ((EditText) customer.findViewById(R.id.input_name)).setText("李四");
        ((EditText) customer.findViewById(R.id.input_phone)).setText("13900000000");
        customer.findViewById(R.id.title_bar_right_tv).performClick();
        assertTrue(customer.isFinishing());
        // Registered before the result is delivered, because receiving the new attendee sends
        // another pre-trade request. Two attendees at ¥980 make 196000 cents, shown as ¥1960.0.
        TestServer.answer("store/pre_create_trade", String.format(PRE_TRADE, 196000));
        Shadows.shadowOf(activity).receiveResult(add.intent, Shadows.shadowOf(customer).getResultCode(),
                Shadows.shadowOf(customer).getResultIntent());
        await(() -> text(activity, R.id.pay_money).equals("¥1960.0"));
        assertEquals("共2人", text(activity, R.id.total_tv));
        // The quantity follows the attendee count, while the sku stays the seat chosen earlier
        // (2).
        assertTrue(TestServer.form("store/pre_create_trade").contains("\"quantity\":2,\"skuId\":\"2\""));
        assertTrue(ShownTexts.of(activity).containsAll(Arrays.asList("李四", "86-13900000000")));

        TestServer.answer("course/purchase_by_wx", PAY_INFO);
        activity.findViewById(R.id.tv_apply_course).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        String pay = TestServer.form("course/purchase_by_wx");
        // Both attendees are sent with seat 2, the seat selected earlier.
        assertTrue(pay, pay.contains("{\"name\":\"学员\",\"mobile\":\"86-13800000000\",\"identity\":\"\",\"seatId\":\"2\"},"
                + "{\"name\":\"李四\",\"mobile\":\"86-13900000000\",\"identity\":\"\",\"seatId\":\"2\"}"));
        EventBus.getDefault().post("-2");
    }

    @Test
    public void withoutAttendeeNothingIsBought() {
        ChooseSeatsActivity activity = open();
        RecyclerView list = (RecyclerView) ShownTexts.layout(activity.getWindow().getDecorView()).findViewById(R.id.choose_set_rv);
        // Row 2 comes after the two seat rows and is the only attendee, so deleting it leaves no
        // attendees.
        list.getChildAt(2).findViewById(R.id.delete_iv).performClick();
        activity.findViewById(R.id.tv_apply_course).performClick();
        assertEquals("请先添加联系人", ShadowToast.getTextOfLatestToast());
        // The missing attendee is caught before any purchase request is made.
        assertEquals(null, TestServer.request("course/purchase_by_wx"));
    }
}
