/*
 * Starts a lesson from the listen tab before each test, then works the bottom playing bar. The
 * tests cover pause and resume, the progress report sent on pause, closing the bar, opening the
 * full player, and the bar on other screens. The setup shares main and bar with the tests, and
 * PlayService is the playback state every test reads.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestServer;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 底部播放栏：暂停/继续、上报收听进度、关闭、点开全屏播放页
 */
public class MiniPlayerTest extends AppTest {

    private MainActivity main;
    private View bar;

    /**
     * Player.reset clears media declared by earlier tests; the lesson's URL is then declared
     * 300000 ms long, which is 300 seconds. openListenTab returns the tab and passes the
     * MainActivity back through the one-element array.
     */
    @Before
    public void playFromTheListenTab() {
        Player.reset();
        Player.declare("http://media.test/2.mp3", 300000);
        MainActivity[] out = new MainActivity[1];
        View tab = ListenAreaTest.openListenTab(out);
        main = out[0];
        Ui.click(tab, "第2讲");
        // Waits until the clicked lesson is really playing before looking up the bar.
        await(() -> PlayService.getPlayService().isPlaying());
        bar = tab.findViewById(R.id.music_play_ll);
    }

    @Test
    public void pauseReportsProgressThenResumeAndClose() {
        // Moves the main looper 20 seconds ahead so playback progress reaches 20 seconds.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.round_progress_bar).getVisibility());
        TestServer.answer("course/play", "{\"result\":\"ok\"}");

        bar.findViewById(R.id.play_fl).performClick();
        assertTrue(PlayService.getPlayService().isPausing());
        await(() -> TestServer.request("course/play") != null);
        // progress is the 20 elapsed seconds; scale=6 matches 20 of 300 seconds as a whole
        // percent, 2000/300 rounded down.
        assertEquals("/1/course/play?rtype=2&rid=502&progress=20&scale=6", TestServer.request("course/play").getPath());
        // The close button is expected to be visible once playback is paused.
        assertEquals(View.VISIBLE, bar.findViewById(R.id.close_iv).getVisibility());

        bar.findViewById(R.id.play_fl).performClick();
        assertTrue(PlayService.getPlayService().isPlaying());
        // Pauses once more before closing the bar.
        bar.findViewById(R.id.play_fl).performClick();
        bar.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        // After close the service is neither playing nor pausing.
        assertTrue(!PlayService.getPlayService().isPlaying() && !PlayService.getPlayService().isPausing());
    }

    @Test
    public void tappingTheBarOpensTheFullPlayer() {
        bar.performClick();
        Intent player = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MusicMp3Activity.class.getName(), player.getComponent().getClassName());
        // The extras carry the course and chapter ids as strings.
        assertEquals("11", player.getStringExtra("courseId"));
        assertEquals("102", player.getStringExtra("chapterId"));
    }

    @Test
    public void otherScreensShowTheBarWhilePlaying() {
        FreeListenListMoreActivity screen = Robolectric.setupActivity(FreeListenListMoreActivity.class);
        // Ui.shown finds the visible bar on another activity; its title is the playing lesson's
        // name.
        View screenBar = Ui.shown(screen.getWindow().getDecorView(), R.id.music_play_ll);
        assertEquals("第2讲", ((TextView) screenBar.findViewById(R.id.audio_name)).getText().toString());
        screenBar.performClick();
        assertEquals(MusicMp3Activity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Once playback is stopped, a newly opened screen must not show the bar.
        PlayService.getPlayService().stop();
        FreeListenListMoreActivity later = Robolectric.setupActivity(FreeListenListMoreActivity.class);
        assertNull(Ui.shown(later.getWindow().getDecorView(), R.id.music_play_ll));
    }
}
