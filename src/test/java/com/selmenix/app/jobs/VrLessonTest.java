/*
 * Checks the VR lesson screen VideoPlayerActivity, opened through the app's own
 * MD360PlayerActivity launch methods. While a hint layer shows, nothing is requested. After the
 * main looper is advanced 5 seconds, the hint hides, the lesson is fetched from course/part or
 * course/opart, and its url is set on a MediaPlayer. Robolectric's ShadowMediaPlayer handles
 * playback from durations registered per url, and each created player is captured in players. When
 * the screen is destroyed it reports progress to course/play, which the tests check by request
 * path.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.vr_ijk_player.MD360PlayerActivity;
import com.selmenix.app.vr_ijk_player.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 观看VR（360°）课时：取播放地址交给播放器，5秒后提示层隐藏，退出时上报进度
 */
public class VrLessonTest extends AppTest {

    /**
     * Filled by the create listener in creation order. The tests expect exactly one player per
     * lesson.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void watchPlayers() {
        // Registered before each test so that players created during activity setup are captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void forgetPlayers() {
        // The listener and the registered media info are static, so they are cleared here to keep
        // them from carrying over into the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    /**
     * 用应用自己的启动方法（如课程目录、banner所用）得到打开VR播放页的Intent，再打开它
     */
    private ActivityController<VideoPlayerActivity> open(boolean opart, String id) {
        TestLogin.store();
        // A plain host activity; its shadow records the Intent that the start method builds.
        Activity caller = Robolectric.setupActivity(Activity.class);
        if (opart) {
            MD360PlayerActivity.startOpartVideo(caller, id);
        } else {
            MD360PlayerActivity.startVideo(caller, id);
        }
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    private static void afterHint() {
        // Advances the paused main looper by 5 seconds, which runs the delayed step that hides the
        // hint and starts loading.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String playing(ShadowMediaPlayer player) {
        // Returns null until a data source has been set on the player.
        return player.getDataSource() == null ? null : player.getDataSource().toString();
    }

    @Test
    public void courseVrLessonPlaysItsUrlAndReportsProgressOnExit() {
        String url = "http://v.example/302.mp4";
        // Registers a duration of 120000 ms and a preparation delay of 0 for this url.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
        TestServer.answer("course/part", "{\"result\":{\"id\":302,\"resource\":{\"url\":\"" + url + "\"}}}");
        ActivityController<VideoPlayerActivity> controller = open(false, "302");
        VideoPlayerActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vr_bk_ll).getVisibility());
        // No request yet, because the fetch waits until the hint has gone.
        assertEquals(null, TestServer.request("course/part"));

        afterHint();
        assertEquals(View.GONE, activity.findViewById(R.id.vr_bk_ll).getVisibility());
        await(() -> players.size() == 1 && playing(players.get(0)) != null);
        assertEquals("/1/course/part?id=302&src=1", TestServer.request("course/part").getPath());
        assertEquals(DataSource.toDataSource(url).toString(), playing(players.get(0)));
        // Once the player has started, the loading spinner must be hidden.
        await(() -> players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        TestServer.answer("course/play", "{\"result\":\"ok\"}");
        // Driving the lifecycle down to destroy is what sends the progress report.
        controller.pause().stop().destroy();
        await(() -> TestServer.request("course/play") != null);
        String report = TestServer.request("course/play").getPath();
        // Only the prefix is checked, because the progress value depends on the playback position
        // at exit.
        assertTrue(report, report.startsWith("/1/course/play?rtype=1&rid=302&progress="));
    }

    @Test
    public void standaloneVrLessonLoadsTheOpart() {
        String url = "http://v.example/o901.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestServer.answer("course/opart", "{\"result\":{\"id\":901,\"resource\":{\"url\":\"" + url + "\"}}}");
        // startOpartVideo makes the screen load course/opart for id 901 instead of course/part.
        open(true, "901");
        afterHint();
        await(() -> players.size() == 1 && playing(players.get(0)) != null);
        assertEquals("/1/course/opart?id=901", TestServer.request("course/opart").getPath());
        assertEquals(DataSource.toDataSource(url).toString(), playing(players.get(0)));
    }

    @Test
    public void missingLessonShowsTheServerMessage() {
        TestServer.answer("course/part", "{\"error\":{\"code\":404,\"msg\":\"课时不存在\"}}");
        VideoPlayerActivity activity = open(false, "399").get();
        afterHint();
        await(() -> "课时不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    /**
     * 播放器报不出视频时长（为0）时退出VR课时：不崩溃，上报的进度是0
     */
    @Test
    public void leavingAVideoWithoutDurationReportsNoProgress() {
        String url = "http://v.example/303.mp4";
        // A duration of 0 mimics a player that cannot report the video's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(0, 0));
        TestServer.answer("course/part", "{\"result\":{\"id\":303,\"resource\":{\"url\":\"" + url + "\"}}}");
        TestServer.answer("course/play", "{\"result\":\"ok\"}");
        ActivityController<VideoPlayerActivity> controller = open(false, "303");
        afterHint();
        // Waits for preparation so the exit happens with the zero duration already known.
        await(() -> players.size() == 1 && players.get(0).isPrepared());

        controller.pause().stop().destroy();
        await(() -> TestServer.request("course/play") != null);
        // With zero duration, both progress and scale are reported as 0.
        assertEquals("/1/course/play?rtype=1&rid=303&progress=0&scale=0", TestServer.request("course/play").getPath());
    }
}
