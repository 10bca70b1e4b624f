/*
 * Tests buying coins. open logs in, queues a WeChat prepay answer and starts the purchase screen;
 * buy also taps a package and waits for the no-WeChat toast. The WeChat result is then simulated
 * by posting a result code string on the default EventBus, after which the tests check the toast
 * and the balance.
 */
package com.selmenix.app.jobs;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.BuyCoinActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 充值奇迹币：选择套餐，微信支付，成功后余额增加
 */
public class BuyCoinTest extends AppTest {

    /**
     * Served for every purchase request until a test replaces it.
     */
    private static final String PAY_INFO = "{\"result\":{\"payInfo\":{\"appid\":\"wx-app\",\"partnerid\":\"p1\","
            + "\"prepayid\":\"pre-1\",\"noncestr\":\"n1\",\"timestamp\":\"1500000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}}}";
    private static final String NO_WECHAT = "未安装微信，无法使用微信支付";

    private BuyCoinActivity open() {
        TestLogin.store();
        TestServer.answer("store/purchase_coin", PAY_INFO);
        return Robolectric.setupActivity(BuyCoinActivity.class);
    }

    /** 点一个套餐：服务器给出微信预支付信息，手机上没有微信 */
    private BuyCoinActivity buy(int button) {
        BuyCoinActivity activity = open();
        activity.findViewById(button).performClick();
        await(() -> NO_WECHAT.equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Test
    public void eachPackageAsksForItsCoins() throws Exception {
        BuyCoinActivity activity = open();
        assertTrue(ShownTexts.of(activity).contains("充值"));
        int[] buttons = {R.id.tv_buy_6, R.id.tv_buy_30, R.id.tv_buy_128, R.id.tv_buy_258, R.id.tv_buy_698};
        // Parallel to buttons: the click at index i must request coins[i].
        int[] coins = {60, 300, 1280, 2580, 6980};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click adds one toast, so waiting for count i+1 means this click's request has
            // completed; the copy exists because the lambda can only capture effectively final
            // locals.
            int toasts = i + 1;
            await(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals("/1/store/purchase_coin?coin=" + coins[i], TestServer.request("store/purchase_coin").getPath());
        }
        // Compares the form body of the last purchase request.
        assertEquals("wx={\"appId\":\"YOUR_WX_APP_ID\"}",
                TestServer.form("store/purchase_coin"));
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        // 收尾：像微信回调页那样结束这次支付，支付模块不再监听
        EventBus.getDefault().post("-2");
    }

    @Test
    public void weChatSuccessAddsTheCoins() {
        buy(R.id.tv_buy_30);
        // "0" is handled as a successful payment: 30 plus 300 coins gives 330, and a profile
        // refresh is requested afterwards.
        EventBus.getDefault().post("0");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(330, UserInforUtils.getUser().getCoin());
        await(() -> TestServer.request("user/profile") != null);
    }

    @Test
    public void weChatFailureKeepsTheBalance() {
        buy(R.id.tv_buy_30);
        // "-2" is handled as a failure, and the balance stays at 30.
        EventBus.getDefault().post("-2");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(30, UserInforUtils.getUser().getCoin());
    }

    @Test
    public void serverRefusalIsShown() {
        BuyCoinActivity activity = open();
        // Replaces the pay answer with an error whose msg is then toasted.
        TestServer.answer("store/purchase_coin", "{\"error\":{\"code\":30,\"msg\":\"充值暂未开放\"}}");
        activity.findViewById(R.id.tv_buy_6).performClick();
        await(() -> "充值暂未开放".equals(ShadowToast.getTextOfLatestToast()));
    }
}
