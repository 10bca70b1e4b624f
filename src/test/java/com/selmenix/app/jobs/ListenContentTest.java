/*
 * Opens the content page of a bought audio course and checks its chapter list, trainer summary,
 * playback, player bar and batch-download link. open() registers answers for course/my_course and
 * trainer/trainer, starts ListenContentActivity with course id 11, and waits until both the
 * lessons and the trainer name show. Player.reset() before each test clears playback left from an
 * earlier test.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 学习已购买的音频课程：章节列表、播放、底部播放栏进入播放页、批量下载
 */
public class ListenContentTest extends AppTest {

    /**
     * One lesson number fills all five %d places. For 2 the chapter id is 302, the part 702, the
     * resource "r302" and the file 302.mp3.
     */
    private static final String LEARNING = "{\"chapter\":{\"id\":30%d,\"title\":\"第%d课\",\"free\":0,\"parts\":[{\"id\":70%d,\"rtype\":2,"
            + "\"resource\":{\"id\":\"r30%d\",\"url\":\"http://media.test/30%d.mp3\",\"duration\":180,\"size\":4096}}]}}";
    /**
     * Two learnings, lessons 1 and 2. The course's trainer id 3 is what the trainer request is
     * expected to ask for.
     */
    private static final String MY_COURSE = "{\"result\":{\"course\":{\"id\":11,\"title\":\"早起的力量\",\"type\":1,\"price\":19.9,"
            + "\"img\":\"c.png\",\"trainer\":{\"id\":3},\"chapters\":[{\"id\":\"301\",\"free\":\"0\"}]},\"learnings\":["
            + String.format(LEARNING, 1, 1, 1, 1, 1) + "," + String.format(LEARNING, 2, 2, 2, 2, 2) + "]}}";
    private static final String TRAINER = "{\"result\":{\"trainer\":{\"id\":3,\"name\":\"王老师\",\"avatar\":\"t.png\",\"fansNum\":10,"
            + "\"courseNum\":4,\"answerNum\":2,\"settings\":{\"questionMinCoin\":5}}}}";

    private ListenContentActivity activity;

    @Before
    public void freshPlayer() {
        Player.reset();
    }

    private View open() {
        TestLogin.store();
        TestServer.answer("course/my_course", MY_COURSE);
        TestServer.answer("trainer/trainer", TRAINER);
        Intent intent = new Intent().putExtra("com.selmenix.app.EXTRA_COURSE_ID", 11).putExtra("keyfrom", "course");
        activity = Robolectric.buildActivity(ListenContentActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The line "主讲老师:王老师" needs the second request, so waiting on the lessons alone is not
        // enough.
        await(() -> Ui.text(root, "第2课") != null && Ui.text(root, "主讲老师:王老师") != null);
        return root;
    }

    @Test
    public void playsAnOwnedChapterAndOpensThePlayerFromTheBar() {
        // 180000 ms matches lesson 2's 180-second duration.
        Player.declare("http://media.test/302.mp3", 180000);
        View root = open();
        assertEquals("/1/course/my_course?id=11", TestServer.request("course/my_course").getPath());
        assertEquals("/1/trainer/trainer?id=3", TestServer.request("trainer/trainer").getPath());
        assertNotNull(Ui.text(root, "第1课"));
        // fansNum 10 shows as "10粉丝".
        assertNotNull(Ui.text(root, "10粉丝"));

        Ui.click(root, "第2课");
        await(() -> PlayService.getPlayService().isPlaying());
        assertEquals("302", PlayService.getPlayService().getPlayingMusic().getId());
        // Playing one lesson loads both learnings into the play list.
        assertEquals(2, PlayService.getPlayService().getmMusicList().size());
        View bar = Ui.shown(root, R.id.music_play_ll);
        assertEquals("第2课", ((TextView) bar.findViewById(R.id.audio_name)).getText().toString());
        assertEquals("早起的力量", ((TextView) bar.findViewById(R.id.content_tv)).getText().toString());

        bar.performClick();
        Intent player = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicMp3Activity.class.getName(), player.getComponent().getClassName());
        // Ids reach the player as Strings: course "11" from the int extra, and chapter "302".
        assertEquals("11", player.getStringExtra("courseId"));
        assertEquals("302", player.getStringExtra("chapterId"));
    }

    @Test
    public void batchDownloadOpensWithTheCourse() {
        View root = open();
        root.findViewById(R.id.download_tv).performClick();
        Intent download = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchDownLoadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("11", download.getStringExtra("courseid"));
        // The download screen gets the course id as the String "11" and a "buyCourse" value under
        // a key of the same name.
        assertEquals("buyCourse", download.getStringExtra("buyCourse"));
    }
}
