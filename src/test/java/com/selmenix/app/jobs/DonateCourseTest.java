/*
 * Opens course 12's detail screen with a stubbed product reply, taps the gift entry, checks the
 * popup, and then pays through course/purchase_by_wx. The payment reply decides the branch.
 * purchased 1 counts as bought from the balance and opens CourseActivity. A payInfo reply takes
 * the WeChat route, which shows the not-installed toast; the test then posts a result string on
 * the default EventBus, "0" leading to the gift centre and "-2" to the orders list. A price of 0
 * hides the gift entry.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.me_center.DonateCenterActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderListActivity;
import com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 赠送课程：课程详情“赠送”弹窗，余额支付或微信支付后进入赠送中心
 */
public class DonateCourseTest extends AppTest {

    /**
     * A payment reply that has a payInfo object, which sends payment down the WeChat route rather
     * than the balance one.
     */
    private static final String PAY_INFO = "{\"result\":{\"payInfo\":{\"appid\":\"wx-app\",\"partnerid\":\"p1\","
            + "\"prepayid\":\"pre-1\",\"noncestr\":\"n1\",\"timestamp\":\"1500000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}}}";
    private static final String NO_WECHAT = "未安装微信，无法使用微信支付";

    private static String course(double price) {
        // Price is the only field that varies; purchased is 0, so the course is not owned.
        return "{\"result\":{\"course\":{\"id\":12,\"title\":\"Java入门\",\"img\":\"\",\"type\":1,\"state\":1,\"price\":" + price
                + ",\"originalPrice\":199.0,\"chapters\":[],\"detail\":\"<p>课程介绍</p>\","
                + "\"trainer\":{\"id\":3,\"name\":\"王老师\",\"title\":\"讲师\",\"settings\":{\"questionMinCoin\":10}}},\"purchased\":0}}";
    }

    /** 如搜索结果等所做：带课程id打开课程详情，等“详情”页载入 */
    private CourseDetailActivity openCourse(double price) {
        TestLogin.store();
        TestServer.answer("course/course_product", course(price));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("com.selmenix.app.EXTRA_COURSE_ID", 12);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // The test waits until the detail fragment exists and has its data, since the gift entry's
        // visibility depends on the loaded price.
        await(() -> detail(activity) != null && detail(activity).getData() != null);
        return activity;
    }

    private static CourseDetailFragment detail(CourseDetailActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseDetailFragment) {
                return (CourseDetailFragment) fragment;
            }
        }
        return null;
    }

    /** 点“赠送”，在弹窗里点“立即购买” */
    private CourseDetailActivity donate(String payAnswer) {
        CourseDetailActivity activity = openCourse(99.0);
        detail(activity).getView().findViewById(R.id.donate_ll).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup lists the title and a buy button with the price; 99.0 appears as "¥99.0".
        assertEquals(Arrays.asList("Java入门", "立即购买 ¥99.0"), ShownTexts.of(ShownTexts.layout(popup.getContentView())));
        TestServer.answer("course/purchase_by_wx", payAnswer);
        popup.getContentView().findViewById(R.id.pay_btn).performClick();
        // Both payment branches end in a toast, so any toast marks the end of the purchase call.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static String next(CourseDetailActivity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void giftPaidFromTheBalanceIsBought() throws Exception {
        CourseDetailActivity activity = donate("{\"result\":{\"purchased\":1}}");
        assertEquals("购买成功，可在赠送中心赠送", ShadowToast.getTextOfLatestToast());
        assertEquals(CourseActivity.class.getName(), next(activity));
        assertTrue(TestServer.request("course/purchase_by_wx").getPath().contains("courseId=12"));
        String body = TestServer.form("course/purchase_by_wx");
        // The form carries the wx JSON with the configured app id and ends with type=2.
        assertTrue(body, body.contains("wx={\"appId\":\"YOUR_WECHAT_APP_ID\"}"));
        assertTrue(body, body.endsWith("type=2"));
        // After a balance purchase the app requests the user profile again.
        await(() -> TestServer.request("user/profile") != null);
    }

    @Test
    public void giftPaidThroughWeChatOpensTheGiftCentre() {
        CourseDetailActivity activity = donate(PAY_INFO);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        // Posting "0" on the default EventBus gives the success toast and opens the gift centre.
        EventBus.getDefault().post("0");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DonateCenterActivity.class.getName(), next(activity));
    }

    @Test
    public void failedWeChatGiftShowsOrdersWaitingForPayment() {
        CourseDetailActivity activity = donate(PAY_INFO);
        // Posting "-2" is treated as a failed payment.
        EventBus.getDefault().post("-2");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent orders = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // position 1 picks the second tab of the orders screen.
        assertEquals(1, orders.getIntExtra("position", 0));
    }

    @Test
    public void freeCourseCannotBeGiven() {
        CourseDetailActivity activity = openCourse(0);
        // At a price of 0 the gift entry is hidden, so a free course cannot be given.
        assertEquals(View.GONE, detail(activity).getView().findViewById(R.id.donate_ll).getVisibility());
    }
}
