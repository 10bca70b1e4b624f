/*
 * Covers the coupon screen: its tab counts, the lists of unused and expired coupons, the use
 * button, and a failed count request. open() registers replies for the count endpoint and both
 * list endpoints, then polls until each tab's adapter holds the expected number of rows. tab()
 * finds a page by its fragment's pos argument. count() treats a page that does not exist yet as
 * empty, so the polling can continue.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.coupon.CouponActivity;
import com.selmenix.app.ui.fragment.coupon.CouponFragment;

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
 * 我的优惠券：未使用/已过期数量与列表，去使用回到商城
 */
public class CouponTest extends AppTest {

    /**
     * Two unused coupons: one for a fixed amount and one for a discount that carries a productSpec
     * type. Amounts are in cents and the discount is in tenths. So 1000 shows as 10, 5000 as
     * 满50元可用, 85 as 8.5折 and 10000 as 满100.0元可用.
     */
    private static final String AVAILABLE = "{\"result\":{\"list\":["
            + "{\"id\":\"u1\",\"coupon\":{\"title\":\"满减券\",\"amount\":1000,\"minTradeAmount\":5000},"
            + "\"createdAt\":\"2017-06-01T12:00:00.000Z\",\"expire\":\"2017-07-01T12:00:00.000Z\"},"
            + "{\"id\":\"u2\",\"coupon\":{\"title\":\"直播折扣券\",\"discount\":85,\"minTradeAmount\":10000,\"productSpec\":{\"type\":1}},"
            + "\"createdAt\":\"2017-06-01T12:00:00.000Z\",\"expire\":\"2017-07-01T12:00:00.000Z\"}],\"hasMore\":false}}";
    /**
     * One expired coupon of 500 cents, listed as 5.
     */
    private static final String EXPIRED = "{\"result\":{\"list\":["
            + "{\"id\":\"u3\",\"coupon\":{\"title\":\"过期券\",\"amount\":500,\"minTradeAmount\":0},"
            + "\"createdAt\":\"2017-01-01T12:00:00.000Z\",\"expire\":\"2017-02-01T12:00:00.000Z\"}],\"hasMore\":false}}";

    /** 如消息页点优惠券消息所做：直接打开 */
    private CouponActivity open() {
        TestLogin.store();
        TestServer.answer("store/coupon_num", "{\"result\":{\"available\":2,\"expired\":1}}");
        TestServer.answer("store/available_coupons", AVAILABLE);
        TestServer.answer("store/expired_coupons", EXPIRED);
        CouponActivity activity = Robolectric.setupActivity(CouponActivity.class);
        // Both lists load asynchronously. Waiting for both row counts, 2 and 1, keeps later reads
        // from seeing an empty page.
        await(() -> count(tab(activity, 0)) == 2 && count(tab(activity, 1)) == 1);
        return activity;
    }

    private static View tab(CouponActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their pos argument, 0 for unused and 1 for expired.
            if (fragment instanceof CouponFragment && fragment.getArguments().getInt("pos") == position) {
                return ShownTexts.layout(fragment.getView());
            }
        }
        // Returns null while the page does not exist yet.
        return null;
    }

    private static int count(View page) {
        return page == null ? 0 : ((RecyclerView) page.findViewById(R.id.rv_common_fragment)).getAdapter().getItemCount();
    }

    @Test
    public void availableAndExpiredCouponsAreCountedAndListed() {
        CouponActivity activity = open();
        List<String> shown = ShownTexts.of(activity);
        // The tab titles show the available and expired counts from the coupon_num reply.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("优惠券", "未使用(2)", "已过期(1)")));
        List<String> available = ShownTexts.of(tab(activity, 0));
        assertTrue(available.toString(), available.containsAll(Arrays.asList("10", "满50元可用", "满减券",
                "2017-06-01 至 2017-07-01", "8.5折", "满100.0元可用", "直播折扣券")));
        assertTrue(ShownTexts.of(tab(activity, 1)).containsAll(Arrays.asList("5", "过期券", "2017-01-01 至 2017-02-01")));
        // The first page is requested with an empty marker and a limit of 10.
        assertEquals("marker=&limit=10", TestServer.request("store/available_coupons").getBody().readUtf8());
        assertEquals("marker=&limit=10", TestServer.request("store/expired_coupons").getBody().readUtf8());
    }

    @Test
    public void usingACouponOpensTheStore() {
        CouponActivity activity = open();
        ((RecyclerView) tab(activity, 0).findViewById(R.id.rv_common_fragment)).getChildAt(0).findViewById(R.id.use_btn).performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), store.getComponent().getClassName());
        // Using an unused coupon opens the main screen on its store tab.
        assertEquals(MainActivity.SC_INDEX, store.getIntExtra(MainActivity.KEY_INDEX, 0));

        ((RecyclerView) tab(activity, 1).findViewById(R.id.rv_common_fragment)).getChildAt(0).findViewById(R.id.use_btn).performClick();
        // The use button on an expired coupon starts nothing.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void countsThatFailToLoadAreReported() {
        TestLogin.store();
        // A failed count request shows its msg as a toast, even though no list replies are
        // registered here.
        TestServer.answer("store/coupon_num", "{\"error\":{\"code\":50,\"msg\":\"优惠券服务维护中\"}}");
        Robolectric.setupActivity(CouponActivity.class);
        await(() -> "优惠券服务维护中".equals(ShadowToast.getTextOfLatestToast()));
    }
}
