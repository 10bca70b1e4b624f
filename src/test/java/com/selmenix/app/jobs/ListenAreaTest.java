/*
 * Exercises the listen tab of MainActivity: the free-course and column lists from
 * course/audio_zone, playing a free chapter inside the list, the "more" and column links, and the
 * two swap buttons. openListenTab stores the login, registers ZONE, opens the tab and waits for
 * the first chapter title. The instance version keeps the activity in main, so next() can read
 * started intents. Player.reset() runs before every test, so playback from one test does not carry
 * into the next.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * 轻听（标签2）：免费课程与专栏列表，列表里直接播放免费音频
 */
public class ListenAreaTest extends AppTest {

    /**
     * Every %d takes the same chapter number. For n = 2 the chapter id is "102", the part id 502,
     * the resource "r2" and the audio path ends in 2.mp3. Every chapter is free and 300 seconds
     * long.
     */
    private static final String CHAPTER = "{\"id\":\"10%d\",\"title\":\"第%d讲\",\"free\":\"1\",\"parts\":[{\"id\":50%d,\"rtype\":2,"
            + "\"resource\":{\"id\":\"r%d\",\"url\":\"http://media.test/%d.mp3\",\"duration\":300}}]}";
    /**
     * The free course has four chapters, but only three are expected on the tab. The column "管理专栏"
     * has one free chapter.
     */
    static final String ZONE = "{\"result\":{\"banner\":[],\"freeAudioCourses\":[{\"id\":11,\"title\":\"早起的力量\",\"img\":\"c.png\","
            + "\"ctype\":2,\"trainer\":{\"id\":3,\"avatar\":\"t.png\",\"title\":\"讲师\"},\"chapters\":[" + chapter(1) + "," + chapter(2) + ","
            + chapter(3) + "," + chapter(4) + "]}],\"audioCourses\":[{\"id\":21,\"title\":\"管理专栏\",\"price\":9.9,\"chapterNum\":12,"
            + "\"trainer\":{\"title\":\"名师\"},\"chapters\":[{\"id\":\"9\",\"free\":\"1\"}]}]}}";

    private static String chapter(int n) {
        return String.format(CHAPTER, n, n, n, n, n);
    }

    /**
     * Set by openListenTab(); next() and serverErrorIsShown rely on it.
     */
    private MainActivity main;

    @Before
    public void freshPlayer() {
        Player.reset();
    }

    /** 主页点“轻听”标签，等列表出来；返回标签页的View */
    static View openListenTab(MainActivity[] mainOut) {
        // Static, and the activity goes back through the one-element array, because the return
        // value is the tab's view.
        TestLogin.store();
        TestServer.answer("course/audio_zone", ZONE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        mainOut[0] = main;
        // Tapping main_rb_find switches curFrag to the listen tab. Its view is returned only after
        // the wait, once "第1讲" is bound.
        main.findViewById(R.id.main_rb_find).performClick();
        final Fragment tab = main.curFrag;
        await(() -> Ui.text(tab.getView(), "第1讲") != null);
        return tab.getView();
    }

    private View openListenTab() {
        MainActivity[] out = new MainActivity[1];
        View tab = openListenTab(out);
        main = out[0];
        return tab;
    }

    @Test
    public void showsFreeCoursesAndPlaysAChapterInTheList() {
        // Declared before the tab opens. 300000 ms matches chapter 2's 300 seconds, so PlayService
        // can play it.
        Player.declare("http://media.test/2.mp3", 300000);
        View tab = openListenTab();
        assertNotNull(Ui.text(tab, "早起的力量"));
        assertNotNull(Ui.text(tab, "第3讲"));
        // Only the first three chapters of the free course are listed.
        assertNull(Ui.text(tab, "第4讲"));
        assertNotNull(Ui.text(tab, "管理专栏"));

        Ui.click(tab, "第2讲");
        await(() -> PlayService.getPlayService().isPlaying());
        // The playing id is chapter 2's string id "102", not its part id 502.
        assertEquals("102", PlayService.getPlayService().getPlayingMusic().getId());
        View bar = tab.findViewById(R.id.music_play_ll);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("第2讲", ((TextView) bar.findViewById(R.id.audio_name)).getText().toString());
        assertEquals("早起的力量", ((TextView) bar.findViewById(R.id.content_tv)).getText().toString());
        // The playing chapter's title is expected in the orange colour.
        assertEquals(main.getResources().getColor(R.color.orange), Ui.text(tab, "第2讲").getCurrentTextColor());
    }

    @Test
    public void moreAndColumnsOpenTheirScreens() {
        View tab = openListenTab();
        Ui.click(tab, "查看更多");
        assertEquals(FreeListenListMoreActivity.class.getName(), next().getComponent().getClassName());

        Ui.tap(Ui.text(tab, "管理专栏"));
        Intent detail = next();
        assertEquals(ListenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void changeLoadsOtherColumns() {
        final View tab = openListenTab();
        TestServer.answer("course/audio_courses", "{\"result\":{\"marker\":\"m2\",\"hasMore\":true,\"list\":[{\"id\":22,\"title\":\"销售专栏\","
                + "\"price\":0,\"trainer\":{\"title\":\"名师\"},\"chapters\":[]}]}}");
        ((View) tab.findViewById(R.id.more_ll).getParent()).findViewById(R.id.change_tv).performClick();
        await(() -> Ui.text(tab, "销售专栏") != null);
        assertNull(Ui.text(tab, "管理专栏"));
        // The first column swap sends an empty marker and asks for 3 columns. The answer's list
        // replaces the old columns.
        assertEquals("marker=&limit=3", TestServer.request("course/audio_courses").getBody().readUtf8());
    }

    @Test
    public void anotherBatchReplacesTheFreeCourses() {
        final View tab = openListenTab();
        TestServer.answer("course/random_free_audio_courses", "{\"result\":[{\"id\":12,\"title\":\"晚睡的代价\",\"trainer\":{\"avatar\":\"a.png\"},"
                + "\"chapters\":[{\"id\":\"131\",\"title\":\"睡前一讲\",\"free\":\"1\"},{\"id\":\"132\",\"title\":\"睡前二讲\",\"free\":\"1\"}]}]}");
        ((View) Ui.text(tab, "免费轻听").getParent()).findViewById(R.id.change_tv).performClick();
        await(() -> Ui.text(tab, "睡前一讲") != null);
        assertEquals("limit=3", TestServer.request("course/random_free_audio_courses").getBody().readUtf8());
        assertNull(Ui.text(tab, "早起的力量"));
        // The swap asks for 3 courses. The new course has two free chapters, but only "睡前一讲" is
        // expected, and the old course is gone.
        assertNull(Ui.text(tab, "睡前二讲"));
    }

    @Test
    public void serverErrorIsShown() {
        TestLogin.store();
        // An error object in place of result; its msg is expected as a toast.
        TestServer.answer("course/audio_zone", "{\"error\":{\"code\":1,\"msg\":\"轻听暂不可用\"}}");
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_rb_find).performClick();
        await(() -> "轻听暂不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads from main, so openListenTab() must have run first.
     */
    private Intent next() {
        return Shadows.shadowOf(main).getNextStartedActivity();
    }
}
