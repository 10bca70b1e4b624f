/*
 * Drives the app-wide audio PlayService through Robolectric's shadow MediaPlayer and main-looper
 * clock, and checks what it tells its two observer services. Setup stops the singleton, refills
 * its music list with three one-part chapters of 5, 4 and 3 seconds, and registers two recorders
 * that keep each request code. Teardown stops playback and unregisters them, because the service
 * and the observer services outlive a single test. Tests start playback, then move the looper
 * clock forward with later so progress ticks, pause reports and end-of-track moves happen without
 * real waiting.
 */
package com.selmenix.app.jobs;

import com.selmenix.app.AppTest;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.observe.audio_observe.AudioObserverService;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import android.os.Looper;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 音频播放服务 PlayService：播放章节列表、暂停、下一首，观察者收到通知
 */
public class PlayServiceTest extends AppTest {

    /**
     * Request codes received by each observer, in arrival order, so tests can assert exact
     * sequences such as PLAY then PROGRESS; JUnit makes a new instance per test, so each test
     * starts with empty lists.
     */
    private final List<Integer> playerCodes = new ArrayList<>();
    private final List<Integer> audioCodes = new ArrayList<>();
    /**
     * Each recorder ignores the data and the action and keeps only the request code.
     */
    private final IObserver playerObserver = (data, action, requestCode) -> playerCodes.add(requestCode);
    private final IObserver audioObserver = (data, action, requestCode) -> audioCodes.add(requestCode);
    private PlayService service;
    private List<ChapterBean> chapters;

    @Before
    public void chapterList() {
        TestLogin.store();
        // An empty JSON answer for course/play lets the progress report sent on pause get a reply
        // from the test server.
        TestServer.answer("course/play", "{}");
        chapters = Arrays.asList(chapter("c1", 11, 5), chapter("c2", 12, 4), chapter("c3", 13, 3));
        service = PlayService.getPlayService();
        // Stops whatever an earlier test left playing on the shared singleton before its list is
        // replaced.
        service.stop();
        // 如同 ListenDeFragment.initMusicList：课程的免费章节组成播放列表
        service.getmMusicList().clear();
        service.getmMusicList().addAll(chapters);
        service.setCourseId("88");
        PlayerObserverService.getInstance().registerObserver(playerObserver);
        AudioObserverService.getInstance().registerObserver(audioObserver);
    }

    @After
    public void unregister() {
        // The service is a global singleton, so without stopping here its playback would carry
        // into the next test.
        service.stop();
        PlayerObserverService.getInstance().unRegisterObserver(playerObserver);
        AudioObserverService.getInstance().unRegisterObserver(audioObserver);
    }

    /**
     * Advances the main looper's clock by the given seconds and runs each task that falls due in
     * that span; this is how progress ticks and track completion fire, e.g. later(3) moves 3
     * simulated seconds forward.
     */
    private static void later(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Builds a free chapter with one part whose resource points at a fake URL, and registers that
     * URL with the shadow MediaPlayer so it can be played. The shadow takes milliseconds while the
     * resource takes seconds: chapter("c1", 11, 5) gives a 5000 ms media entry and a resource
     * duration of 5.
     */
    private static ChapterBean chapter(String id, int partId, int seconds) {
        String url = "http://media.test/audio/" + id + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        ResourceBean resource = new ResourceBean();
        resource.setUrl(url);
        resource.setDuration(seconds);
        CommonPartBean part = new CommonPartBean();
        part.setId(partId);
        part.setResource(resource);
        ChapterBean chapter = new ChapterBean();
        chapter.setId(id);
        chapter.setTitle("第" + id + "章");
        chapter.setFree("1");
        chapter.setParts(Collections.singletonList(part));
        return chapter;
    }

    @Test
    public void playPauseAndNextTellTheObservers() {
        service.playCompare(chapters.get(0));
        await(() -> service.isPlaying());
        assertSame(chapters.get(0), service.getPlayingMusic());
        // Both observer services get the same two codes in the same order, PLAY then PROGRESS, and
        // nothing else by the time playback has started.
        assertEquals(Arrays.asList(ConstObserver.OBSERVER_MUSIC_PLAY, ConstObserver.OBSERVER_MUSIC_PROGRESS), playerCodes);
        assertEquals(Arrays.asList(ConstObserver.OBSERVER_MUSIC_PLAY, ConstObserver.OBSERVER_MUSIC_PROGRESS), audioCodes);

        // Three simulated seconds of the 5-second chapter pass before the pause, which fixes the
        // progress value later sent to the server.
        later(3);
        assertTrue(playerCodes.contains(ConstObserver.OBSERVER_MUSIC_PROGRESS));
        playerCodes.clear();
        service.playPause();
        assertTrue(service.isPausing());
        // A pause sends only PLAY, with no PROGRESS after it.
        assertEquals(Collections.singletonList(ConstObserver.OBSERVER_MUSIC_PLAY), playerCodes);
        // The progress report goes out asynchronously, so the test waits for the request before
        // reading its path.
        await(() -> TestServer.request("course/play") != null);
        // rid 11 is the part id of chapter c1 and progress 3 is the three seconds played; scale 60
        // matches 3 of the 5 seconds as a percentage.
        assertEquals("/1/course/play?rtype=2&rid=11&progress=3&scale=60", TestServer.request("course/play").getPath());

        // 如同 MusicMp3Activity.nextPlay
        playerCodes.clear();
        // The playing position is 0 after playCompare on the first chapter, so position plus one
        // selects index 1, chapter c2.
        service.play(service.getPlayingPosition() + 1);
        await(() -> service.isPlaying());
        assertSame(chapters.get(1), service.getPlayingMusic());
        assertEquals(1, service.getPlayingPosition());
        assertEquals(Arrays.asList(ConstObserver.OBSERVER_MUSIC_PLAY, ConstObserver.OBSERVER_MUSIC_PROGRESS), playerCodes);
    }

    @Test
    public void aFinishedChapterMovesToTheNextAndTheLastEndsThePlay() {
        // Starts at c2, the 4-second chapter, so c3 with 3 seconds is the only one after it.
        service.playCompare(chapters.get(1));
        await(() -> service.isPlaying());
        // Five seconds outlast c2's four, so it completes, playback moves on to c3 and is still
        // playing one second in.
        later(5);
        assertSame(chapters.get(2), service.getPlayingMusic());
        assertTrue(service.isPlaying());

        playerCodes.clear();
        // Four more seconds outlast the rest of c3; with no chapter after it playback stops and
        // the bottom player code is sent.
        later(4);
        assertFalse(service.isPlaying());
        assertTrue(playerCodes.contains(ConstObserver.OBSERVER_BOTTOM_PLAY));
    }
}
