/*
 * Covers tapping play on a home-page answer in three states: already paid, unpaid with enough
 * coins, and unpaid with too few. homeWithAnswer sets up the media shadow, the login and a
 * one-question home feed, waits for the answer's entry in HomePagePlayerIns, then taps play. The
 * tests then read the pay dialogs by tag and the newest player in that shared list. Every test
 * expects a starting balance of 30 coins, and it changes only after question/buy answers.
 */
package com.selmenix.app.jobs;

import android.media.MediaPlayer;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.ui.HomePagePlayerIns;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 偷听回答：已买的直接播放；余额够时用奇迹币购买后播放；余额不足时微信充值
 */
@Config(qualifiers = "h2000dp")
public class ListenAnswerTest extends AppTest {

    /**
     * The only address given media info below, so only this one can be prepared by the shadow
     * player.
     */
    private static final String URL = "https://x.example/answer41.mp3";

    private MainActivity homeWithAnswer(int gainCoin, int paid, String url) {
        // ShadowMediaPlayer needs media info for a data source before it can prepare it. 60000 ms
        // with 0 preparation delay matches the answer's 60-second duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestLogin.store();
        TestServer.answer("discovery/home", "{\"result\":{\"questions\":[{\"id\":\"41\",\"content\":\"怎么学习？\",\"gainCoin\":" + gainCoin
                + ",\"paid\":" + paid + ",\"trainer\":{\"id\":11,\"name\":\"王老师\"},\"resource\":{\"duration\":60,\"url\":\"" + url + "\"},"
                + "\"replyAt\":\"2024-01-01T10:00:00.000Z\"}]}}");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tap must not come before the single entry in HomePagePlayerIns.list reports
        // isFinish(), so the wait covers that as well as the text.
        await(() -> shows(main, "怎么学习？") && HomePagePlayerIns.list.size() == 1 && HomePagePlayerIns.list.get(0).isFinish());
        row((RecyclerView) main.findViewById(R.id.rv_questions), 0).findViewById(R.id.voice_play_ll).performClick();
        // Lets the click's dialog or playback start run before the caller checks them.
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns null when no dialog with that tag was added, which is how the tests tell which
     * dialog appeared.
     */
    private View dialog(MainActivity main, String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    /**
     * Takes the newest entry in the shared list.
     */
    private MediaPlayer player() {
        return HomePagePlayerIns.list.get(HomePagePlayerIns.list.size() - 1).getMediaPlayer();
    }

    @Test
    public void boughtAnswerPlaysRightAway() {
        MainActivity main = homeWithAnswer(10, 1, URL);
        assertNull(dialog(main, "payFragmentDialog"));
        assertTrue(player().isPlaying());
        assertEquals(DataSource.toDataSource(URL), shadowOf(player()).getDataSource());
    }

    @Test
    public void enoughCoinsBuyTheAnswerAndPlayIt() {
        // paid 0 with an empty url, and 10 coins against a balance of 30, opens the coin dialog.
        final MainActivity main = homeWithAnswer(10, 0, "");
        View pay = dialog(main, "payFragmentDialog");
        assertTrue(shows(pay, "10奇迹币偷偷听"));
        assertTrue(shows(pay, "余额：30奇迹币"));

        TestServer.answer("question/buy", "{\"result\":{\"url\":\"" + URL + "\",\"duration\":60,\"size\":100}}");
        pay.findViewById(R.id.comfirm_btn).performClick();
        await(() -> shows(main, "点击播放"));
        // The buy call passes question id 41 as a query parameter. Afterwards 30 − 10 = 20 coins
        // remain and the bought URL plays.
        assertEquals("/1/question/buy?id=41", TestServer.request("question/buy").getPath());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, UserInforUtils.getUser().getCoin());
        assertTrue(player().isPlaying());
        assertEquals(DataSource.toDataSource(URL), shadowOf(player()).getDataSource());
    }

    @Test
    public void tooFewCoinsOfferAWeChatTopUp() {
        // 50 coins exceed the balance of 30, so the coin dialog is skipped and the WeChat dialog
        // offers the 50 coins for 5 yuan.
        final MainActivity main = homeWithAnswer(50, 0, "");
        assertNull(dialog(main, "payFragmentDialog"));
        View pay = dialog(main, "payWxFragmentDialog");
        assertTrue(shows(pay, "花费5元购买"));
        assertTrue(shows(pay, "余额：30奇迹币"));

        TestServer.answer("store/purchase_coin", "{\"result\":{\"payInfo\":{\"appid\":\"wx-app\",\"prepayid\":\"p-1\"}}}");
        pay.findViewById(R.id.comfirm_btn).performClick();
        // WeChat is not installed under Robolectric, so payment stops at this toast. No buy
        // request follows and the balance stays 30.
        await(() -> "未安装微信，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", TestServer.request("store/purchase_coin").getRequestUrl().queryParameter("coin"));
        assertNull(TestServer.request("question/buy"));
        assertEquals(30, UserInforUtils.getUser().getCoin());
    }
}
