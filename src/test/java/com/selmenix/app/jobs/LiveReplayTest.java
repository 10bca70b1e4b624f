/*
 * Opens LivePlayerActivity in state 3 for live 57 with a stubbed replay answer and gift ranking,
 * then checks the visible LivePlaybackFragment. The checks cover the replay address on the player,
 * the 回放 label, visit and coin counts, a one-entry watcher list, the ranking entry that starts
 * LiveContributionListActivity, and following the teacher. open waits for the title before it
 * returns the page, and close tears the activity down after each test.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.LiveContributionListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.fragment.livepackge.LivePlaybackFragment;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/**
 * 观看直播回放：播放回放地址、礼物排行、关注老师、打开榜单
 */
@Config(qualifiers = "w360dp-h1000dp")
public class LiveReplayTest extends AppTest {

    /**
     * playbackUrl is the address the replay player gets. visitNum 800 and giftGain 450 feed the
     * 800人观看 and 奇迹币：450 texts, and trainer id 9 is the follow target.
     */
    private static final String REPLAY = "{\"result\":{\"buyAction\":\"\",\"live\":{\"id\":57,\"state\":3,\"title\":\"上周直播回放\","
            + "\"playbackUrl\":\"http://v.example/replay57.mp4\",\"orientation\":\"1\",\"visitNum\":800,\"giftGain\":450,"
            + "\"trainer\":{\"id\":9,\"name\":\"王老师\",\"followed\":0}}}}";

    private ActivityController<LivePlayerActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * 如同直播专区“回放”列表打开
     */
    private View open() {
        TestLogin.store();
        TestServer.answer("live/live", REPLAY);
        // A ranking with one entry, so the watcher list adapter counts 1.
        TestServer.answer("live/gift_rank", "{\"result\":{\"list\":[{\"coin\":50,\"user\":{\"nick\":\"小明\"}}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class);
        intent.putExtra("decode_type", 1);
        intent.putExtra("liveId", 57);
        intent.putExtra("state", 3);
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        final View page = page(controller.get());
        await(() -> "上周直播回放".equals(text(page, R.id.live_title_tv)));
        return page;
    }

    /**
     * Only an added and shown LivePlaybackFragment qualifies; throws when none is.
     */
    private static View page(LivePlayerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LivePlaybackFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no replay page");
    }

    @Test
    public void theReplayPlaysWithTheGiftRanking() {
        final View page = open();
        assertEquals("/1/live/live?id=57", TestServer.request("live/live").getPath());
        assertEquals("http://v.example/replay57.mp4",
                ReflectionHelpers.getField((ListGSYVideoPlayer) page.findViewById(R.id.videoPlayer), "url"));
        assertEquals("回放", text(page, R.id.live_state_tv));
        assertEquals("王老师", text(page, R.id.tv_teacher_name));
        assertEquals("800人观看", text(page, R.id.tv_visit_num));
        assertEquals("奇迹币：450", text(page, R.id.coin_number_tv));
        // The ranking loads after the page, with a limit of 10 rather than the 50 of the full
        // list.
        await(() -> ((AdapterView<?>) page.findViewById(R.id.watcher_list)).getAdapter().getCount() == 1);
        assertEquals("/1/live/gift_rank?liveId=57&marker=&limit=10", TestServer.request("live/gift_rank").getPath());

        page.findViewById(R.id.ll_contribution).performClick();
        // Robolectric records the started intent instead of launching it, so the test can check
        // the target class and that liveId 57 is passed on.
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LiveContributionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(57, next.getIntExtra("liveId", 0));
    }

    @Test
    public void followTheTeacherFromTheReplay() {
        View page = open();
        TestServer.answer("trainer/follow", "{\"result\":\"ok\"}");
        // Follow sends id 9 with cancel=0, then hides the button.
        page.findViewById(R.id.btn_live_attention).performClick();
        await(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/trainer/follow?id=9&cancel=0", TestServer.request("trainer/follow").getPath());
        assertEquals(View.GONE, page.findViewById(R.id.btn_live_attention).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
