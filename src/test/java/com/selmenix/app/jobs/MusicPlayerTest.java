/*
 * Exercises the full-screen audio player, with PlayService holding the shared playback state.
 * freshPlayer declares two one-hour media files and answers the course and part requests. Most
 * tests then give the service a two-chapter playlist playing the first chapter and open the player
 * as the bottom bar would. The cases cover loading a part from the catalogue, previous and next at
 * the ends of the list, collecting, speed, the sleep timer, stopping after this lesson, and
 * choosing from the playlist screen. choose clicks an item in the latest popup picker.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.ui.activity.MusicListActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 全屏播放页：上一首/下一首、收藏、倍速、定时关闭、播放列表
 */
public class MusicPlayerTest extends AppTest {

    /**
     * Part 601 belongs to chapter 201, whose resource lasts 240 seconds; the course id 11 matches
     * the extras the tests send.
     */
    private static final String PART = "{\"result\":{\"id\":601,\"title\":\"开篇\",\"rtype\":2,\"collected\":0,"
            + "\"resource\":{\"id\":\"r201\",\"url\":\"http://media.test/201.mp3\",\"duration\":240},\"chapter\":{\"id\":\"201\",\"title\":\"开篇\","
            + "\"free\":\"1\",\"course\":{\"id\":11,\"title\":\"早起的力量\",\"img\":\"c.png\",\"detail\":\"d.png\",\"trainer\":{\"avatar\":\"t.png\"}}}}}";

    private MusicMp3Activity activity;
    private View root;

    @Before
    public void freshPlayer() {
        Player.reset();
        // 3600000 ms is one hour per file; the timer tests rely on this length.
        Player.declare("http://media.test/201.mp3", 3600000);
        Player.declare("http://media.test/202.mp3", 3600000);
        TestLogin.store();
        TestServer.answer("course/course_product", ListenDetailTest.course(19.9, 1));
        TestServer.answer("course/part", PART);
    }

    /** 如同课程目录里点了两章中的第一章：播放列表两章，正在播放第一章 */
    private void playingFirstOfTwo() {
        // Parses the shared chapter JSON into beans; the tests expect ids 201 and 202, with 201
        // the first.
        List<ChapterBean> chapters = new Gson().fromJson(ListenDetailTest.CHAPTERS, new TypeToken<List<ChapterBean>>() {
        }.getType());
        PlayService service = PlayService.getPlayService();
        // The service's own list is filled in place. Course id and title are set before play so
        // the player screen can read them.
        service.getmMusicList().addAll(chapters);
        service.setCourseId("11");
        service.setTitle("早起的力量");
        service.play(chapters.get(0));
        await(() -> PlayService.getPlayService().isPlaying());
    }

    /** 如同点了播放栏 */
    private void openFromTheBar() {
        // The same extras the bar sends: the course id and the playing chapter id, not a part id.
        Intent intent = new Intent().putExtra("courseId", "11").putExtra("chapterId", "201");
        activity = Robolectric.buildActivity(MusicMp3Activity.class, intent).setup().get();
        root = activity.getWindow().getDecorView();
        // The screen is ready once the course title shows and the part has been requested.
        await(() -> Ui.text(root, "早起的力量") != null && TestServer.request("course/part") != null);
    }

    @Test
    public void fromTheCatalogueItLoadsThePartAndPlaysIt() {
        Intent intent = new Intent().putExtra("courseId", "11").putExtra("partId", "601");
        // A partId extra instead of chapterId makes the screen fetch that part and start playing
        // its chapter.
        activity = Robolectric.buildActivity(MusicMp3Activity.class, intent).setup().get();
        root = activity.getWindow().getDecorView();
        await(() -> PlayService.getPlayService().isPlaying());
        assertEquals("/1/course/part?id=601", TestServer.request("course/part").getPath());
        assertEquals("201", PlayService.getPlayService().getPlayingMusic().getId());
        await(() -> Ui.text(root, "开篇") != null);
        // The 240-second duration is shown as 4'00''.
        assertNotNull(Ui.text(root, "4'00''"));
    }

    @Test
    public void previousAndNextMoveThroughThePlaylist() {
        playingFirstOfTwo();
        openFromTheBar();
        // The position text reads 1 of 2 for the first chapter.
        assertNotNull(Ui.text(root, "正在播放1/2"));
        assertNotNull(Ui.text(root, "开篇"));

        // Previous on the first chapter only toasts. Next moves to 202 and the position becomes 2
        // of 2; next again toasts the already-last message.
        root.findViewById(R.id.last_play).performClick();
        assertEquals("已经是第一首了", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.next_play).performClick();
        await(() -> PlayService.getPlayService().isPlaying() && Ui.text(root, "正文") != null);
        assertEquals("202", PlayService.getPlayService().getPlayingMusic().getId());
        assertNotNull(Ui.text(root, "正在播放2/2"));
        root.findViewById(R.id.next_play).performClick();
        assertEquals("已经是最后一首了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectAndUncollectThePart() {
        playingFirstOfTwo();
        openFromTheBar();
        TestServer.answer("course/collect", "{\"result\":\"ok\"}");
        root.findViewById(R.id.collection_tv).performClick();
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // rid is the part id 601; the first click sends cancel=0 and the second sends cancel=1.
        assertEquals("/1/course/collect?rtype=2&rid=601&cancel=0", TestServer.request("course/collect").getPath());
        root.findViewById(R.id.collection_tv).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/course/collect?rtype=2&rid=601&cancel=1", TestServer.request("course/collect").getPath());
    }

    @Test
    public void speedPickerChangesTheSpeed() {
        playingFirstOfTwo();
        openFromTheBar();
        TextView speed = (TextView) root.findViewById(R.id.magnification_tv);
        // The label shows a default word until a speed is picked, then the bare factor, which also
        // becomes the service's speed string.
        assertEquals("倍率", speed.getText().toString());
        speed.performClick();
        choose("1.5倍");
        assertEquals("1.5", speed.getText().toString());
        assertEquals("1.5", PlayService.getPlayService().getSpeed());
    }

    @Test
    public void sleepTimerPausesPlaybackWhenItRunsOut() {
        playingFirstOfTwo();
        openFromTheBar();
        root.findViewById(R.id.set_up_timer_tv).performClick();
        choose("10分钟后");
        assertEquals("将在10分钟后停止播放", ShadowToast.getTextOfLatestToast());
        // After 5 of the 10 minutes playback goes on; after 11 it has stopped, still on chapter
        // 201.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(PlayService.getPlayService().isPlaying());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertFalse(PlayService.getPlayService().isPlaying());
        assertEquals("201", PlayService.getPlayService().getPlayingMusic().getId());
    }

    @Test
    public void stopAfterThisLessonDoesNotGoOnToTheNext() {
        playingFirstOfTwo();
        openFromTheBar();
        root.findViewById(R.id.set_up_timer_tv).performClick();
        // Choosing stop-after-the-current-sound changes the timer label until it fires.
        choose("播完当前声音");
        assertEquals("此音", ((TextView) root.findViewById(R.id.set_up_timer_tv)).getText().toString());
        // 61 minutes passes the one-hour length declared for the file, so the track ends. Playback
        // must stop on 201 rather than go on to 202, and the label goes back to the timer default.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertFalse(PlayService.getPlayService().isPlaying());
        assertEquals("201", PlayService.getPlayService().getPlayingMusic().getId());
        assertEquals("定时", ((TextView) root.findViewById(R.id.set_up_timer_tv)).getText().toString());
    }

    @Test
    public void playlistShowsTheCourseChaptersAndPlaysTheChosenOne() {
        playingFirstOfTwo();
        openFromTheBar();
        root.findViewById(R.id.play_list_tv).performClick();
        // The playlist intent carries the chapter id under the lowercase key chapterid, unlike the
        // chapterId extra the bar sends.
        Intent list = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", list.getStringExtra("courseId"));
        assertEquals("201", list.getStringExtra("chapterid"));

        // Built from that intent so the list screen loads the same course's chapters.
        MusicListActivity playlist = Robolectric.buildActivity(MusicListActivity.class, list).setup().get();
        final View listRoot = playlist.getWindow().getDecorView();
        await(() -> Ui.text(listRoot, "正文") != null);
        Ui.click(listRoot, "正文");
        // Choosing the second chapter switches playback to 202.
        await(() -> "202".equals(PlayService.getPlayService().getPlayingMusic().getId()) && PlayService.getPlayService().isPlaying());
    }

    /** 在弹出的选择框里点一项 */
    private void choose(String item) {
        // Takes the most recent popup window from the application's shadow, which is the picker
        // just opened.
        final PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await(() -> Ui.text(popup.getContentView(), item) != null);
        Ui.click(popup.getContentView(), item);
        // Choosing an item must dismiss the popup.
        assertFalse(popup.isShowing());
    }
}
