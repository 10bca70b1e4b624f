/*
 * Covers the live-zone screen: tab titles, live cards in the OnlineFragment list, opening a live
 * room, setting and cancelling a reminder, and paging with a marker. open() registers an empty
 * live/banner answer and a live/lives page with a running live and an upcoming one, then builds
 * the activity through a controller that close() shuts down after each test. Cards are found by
 * their title text among the list's laid-out children, so the screen size set on the class limits
 * which cards can be found.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.LiveListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.fragment.livepackge.OnlineFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 直播专区：直播 / 回放 / 预告列表，打开直播间，设置开播提醒
 */
@Config(qualifiers = "w360dp-h1000dp")
public class LiveListTest extends AppTest {

    /**
     * %s takes hasMore, and "m2" is the marker the next page request is expected to carry. Live 55
     * has state 2 and 120 viewers. Live 56 has state 1, remind 0 and a start time.
     */
    private static final String LIVES = "{\"result\":{\"marker\":\"m2\",\"hasMore\":%s,\"list\":["
            + "{\"id\":55,\"state\":2,\"title\":\"周末直播课\",\"joinNum\":120,\"trainer\":{\"name\":\"王老师\"}},"
            + "{\"id\":56,\"state\":1,\"remind\":0,\"title\":\"下周预告\",\"startAt\":\"2030-01-05T12:00:00.000Z\"}]}}";

    /**
     * Kept so close() can pause, stop and destroy the activity after each test.
     */
    private ActivityController<LiveListActivity> controller;

    @After
    public void close() {
        // Null when a test never reached open().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * 如同首页导航的“直播”打开
     */
    private LiveListActivity open(boolean hasMore) {
        TestLogin.store();
        TestServer.answer("live/banner", "{\"result\":[]}");
        TestServer.answer("live/lives", String.format(LIVES, hasMore));
        controller = Robolectric.buildActivity(LiveListActivity.class).setup();
        return controller.get();
    }

    private static RecyclerView onlineList(LiveListActivity activity) {
        // Returns the first OnlineFragment that has a view, skipping any without one. Null means
        // none has a view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlineFragment && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.rv_live);
            }
        }
        return null;
    }

    /**
     * 直播卡片（跳过banner头部）
     */
    private static View card(LiveListActivity activity, String title) {
        RecyclerView list = onlineList(activity);
        // The list != null check lets await keep polling before the fragment exists. Children
        // without tv_live_title, such as the banner header, are skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView titleTv = (TextView) list.getChildAt(i).findViewById(R.id.tv_live_title);
            if (titleTv != null && title.equals(titleTv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void liveCardsOpenTheLiveRoom() {
        final LiveListActivity activity = open(false);
        // Waiting for the second card means both cards are bound.
        await(() -> card(activity, "下周预告") != null);

        assertEquals("直播专区", ((TextView) activity.findViewById(R.id.title_bar_title_tv)).getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.live_tab);
        assertEquals("直播", tabs.getTabAt(0).getText().toString());
        assertEquals("回放", tabs.getTabAt(1).getText().toString());
        assertEquals("预告", tabs.getTabAt(2).getText().toString());
        View live = card(activity, "周末直播课");
        // State 2 shows "直播中" and joinNum 120 shows "120人". The running live's reminder button is
        // not shown.
        assertEquals("直播中", ((TextView) live.findViewById(R.id.tv_live_state)).getText().toString());
        assertEquals("120人", ((TextView) live.findViewById(R.id.tv_live_time)).getText().toString());
        assertEquals("王老师", ((TextView) live.findViewById(R.id.tv_live_teacher)).getText().toString());
        assertFalse(live.findViewById(R.id.btn_remind).isShown());

        Ui.tap(live.findViewById(R.id.tv_live_title));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries live id 55, its state 2 and decode_type 1.
        assertEquals(55, next.getIntExtra("liveId", 0));
        assertEquals(2, next.getIntExtra("state", 0));
        assertEquals(1, next.getIntExtra("decode_type", 0));
    }

    @Test
    public void upcomingLiveReminderIsSetAndCancelled() {
        final LiveListActivity activity = open(false);
        await(() -> card(activity, "下周预告") != null);
        TestServer.answer("live/remind", "{\"result\":\"ok\"}");
        TextView remind = (TextView) card(activity, "下周预告").findViewById(R.id.btn_remind);
        // remind 0 starts as "提醒我". The first tap sends cancel=0 and the second sends cancel=1.
        assertEquals("提醒我", remind.getText().toString());

        Ui.tap(remind);
        await(() -> "已设置提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/live/remind?liveId=56&cancel=0", TestServer.request("live/remind").getPath());
        // The card is looked up again after the change instead of reusing the earlier view.
        // Setting a reminder starts no activity.
        await(() -> "已提醒".equals(((TextView) card(activity, "下周预告").findViewById(R.id.btn_remind)).getText().toString()));
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());

        Ui.tap(card(activity, "下周预告").findViewById(R.id.btn_remind));
        await(() -> "已取消提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/live/remind?liveId=56&cancel=1", TestServer.request("live/remind").getPath());
    }

    @Test
    public void moreLivesAreLoadedWithTheMarker() {
        final LiveListActivity activity = open(true);
        await(() -> card(activity, "下周预告") != null);
        // With hasMore true, the list asks for another page, and the wait lasts until a recorded
        // live/lives request carries marker m2.
        await(() -> TestServer.request("live/lives").getPath().contains("marker=m2"));
        String path = TestServer.request("live/lives").getPath();
        // The pattern accepts either state value, so the test does not depend on which list asked
        // for the next page, and it fixes the limit at 10.
        assertTrue(path, path.matches("/1/live/lives\\?state=(all|ended)&marker=m2&limit=10"));
    }
}
