/*
 * Robolectric tests for the home feed in MainActivity, served from a single discovery/home answer.
 * They check that every feed section renders and that items, header icons and "more" links open
 * the expected screens or fragment. They also cover the two swap buttons that fetch a new random
 * batch, reloading after a failed first load, releasing the answer audio players when the page is
 * destroyed, and a question with no trainer. The SeeAndTap helpers handle view lookup, tapping and
 * reading the next started Intent.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.AskLearnActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.LiveListActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.activity.message.MessagePushActivity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.ui.activity.relax.RelaxActivity;
import com.selmenix.app.ui.fragment.LiveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static com.selmenix.app.jobs.SeeAndTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 浏览首页：GET discovery/home 的轮播、名师、免费轻听、最新课程、学问、直播、轻松一刻
 */
@Config(qualifiers = "h2000dp")
public class HomePageTest extends AppTest {

    /**
     * One item per section. Question 41 has paid 0, and the tests expect "1元偷偷听" for it. Live 51
     * has state 1, and "预告" is expected on the page. Question ids are Strings, while course and
     * trainer ids are ints.
     */
    static final String HOME = "{\"result\":{\"banner\":[{\"id\":1,\"title\":\"春季大促\",\"action\":\"link\",\"payload\":\"https://x.example/a\"}],"
            + "\"trainers\":[{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\"}],"
            + "\"freeAudioCourses\":[{\"id\":21,\"title\":\"免费一课\",\"summary\":\"五分钟\",\"ctype\":2,\"price\":0}],"
            + "\"latestCourses\":[{\"id\":31,\"title\":\"最新课程\",\"summary\":\"新课\",\"ctype\":1,\"type\":1,\"price\":9.9}],"
            + "\"questions\":[{\"id\":\"41\",\"content\":\"怎么学习？\",\"gainCoin\":10,\"paid\":0,\"trainer\":{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\"},"
            + "\"resource\":{\"duration\":60},\"replyAt\":\"2024-01-01T10:00:00.000Z\"}],"
            + "\"lives\":[{\"id\":51,\"title\":\"直播课\",\"state\":1,\"startAt\":\"2024-01-01T10:00:00.000Z\",\"trainer\":{\"id\":11,\"name\":\"王老师\"}}],"
            + "\"freeVideos\":[{\"id\":61,\"title\":\"轻松一刻视频\"}]}}";

    private MainActivity home() {
        TestLogin.store();
        TestServer.answer("discovery/home", HOME);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waits for the trainer name, which the fixture's trainer section always contains.
        await(() -> shows(main, "王老师"));
        return main;
    }

    private RecyclerView list(MainActivity main, int id) {
        return (RecyclerView) main.findViewById(id);
    }

    @Test
    public void homeShowsEverySectionOfTheFeed() {
        MainActivity main = home();
        assertEquals("GET", TestServer.request("discovery/home").getMethod());
        for (String text : new String[]{"春季大促", "我的课堂", "学问", "直播", "王老师", "心理学家", "免费一课", "¥0.0",
                "最新课程", "¥9.9", "怎么学习？", "1元偷偷听", "直播课", "预告", "轻松一刻视频"}) {
            assertTrue(text, shows(main, text));
        }
    }

    @Test
    public void itemsOpenTheirPages() {
        MainActivity main = home();

        // Each tap is followed by reading the Intent it started, so every assertion sees only the
        // screen opened by that tap.
        tap(list(main, R.id.find_trainers_recycle), 0);
        Intent teacher = next(main);
        assertEquals(TeacherStateActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("11", teacher.getStringExtra("teacherId"));

        tap(list(main, R.id.free_listener_rv), 0);
        Intent audio = next(main);
        assertEquals(ListenDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(21, audio.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));

        tap(list(main, R.id.rv_latest_courses), 0);
        Intent video = next(main);
        assertEquals(CourseDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(31, video.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));

        row(list(main, R.id.rv_questions), 0).performClick();
        Intent question = next(main);
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("41", question.getStringExtra("id"));
    }

    @Test
    public void headerAndNavigationOpenTheirScreens() {
        MainActivity main = home();

        main.findViewById(R.id.search_et).performClick();
        assertEquals(HomeSearchActivity.class.getName(), next(main).getComponent().getClassName());

        row(list(main, R.id.navigation_recyclerView), 1).performClick();
        // The looper is advanced 10 ms before the Intent started by the navigation row is read.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(AskLearnActivity.class.getName(), next(main).getComponent().getClassName());

        // entries and screens are parallel arrays, so the click at index i must start screens[i].
        int[] entries = {R.id.history_iv, R.id.msg_iv, R.id.more_question_tv, R.id.more_live_tv, R.id.more_relax_tv};
        Class<?>[] screens = {HistoryActivity.class, MessagePushActivity.class, AskLearnActivity.class, LiveListActivity.class,
                RelaxActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }

        // This link switches MainActivity's current fragment to LiveFragment instead of starting
        // an activity, so the check reads curFrag after the looper idles.
        main.findViewById(R.id.more_teacher_tv).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(LiveFragment.class, main.curFrag.getClass());
    }

    @Test
    public void swapButtonsFetchAnotherBatch() {
        final MainActivity main = home();
        TestServer.answer("course/random_free_audio_courses", "{\"result\":[{\"id\":22,\"title\":\"换来的一课\",\"ctype\":2,\"price\":0}]}");
        main.findViewById(R.id.free_listen_change_tv).performClick();
        await(() -> shows(main, "换来的一课"));
        // The swap request sends its batch size in the body: 4 free audio courses, and 3 questions
        // below. The old batch must disappear from the page.
        assertEquals("limit=4", TestServer.request("course/random_free_audio_courses").getBody().readUtf8());
        assertFalse(shows(main, "免费一课"));

        TestServer.answer("question/random_recommendations", "{\"result\":[{\"id\":\"42\",\"content\":\"换来的问题\",\"paid\":1,"
                + "\"trainer\":{\"id\":12,\"name\":\"李老师\"},\"resource\":{\"duration\":30}}]}");
        main.findViewById(R.id.tv_questions_more).performClick();
        await(() -> shows(main, "换来的问题"));
        assertEquals("limit=3", TestServer.request("question/random_recommendations").getBody().readUtf8());
        // The swapped-in question has paid 1, and the page is then expected to show 点击播放.
        assertTrue(shows(main, "点击播放"));
        assertFalse(shows(main, "怎么学习？"));
    }

    @Test
    public void failedLoadShowsErrorAndTapReloads() {
        TestLogin.store();
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // No discovery/home answer is queued before launch, and the page is expected to show the
        // network error text.
        await(() -> shows(main, "网络连接失败，请检查网络"));

        TestServer.answer("discovery/home", HOME);
        View error = main.findViewById(R.id.list_empty_text);
        ((View) error.getParent()).performClick();
        await(() -> shows(main, "王老师"));
        assertFalse(shows(main, "网络连接失败，请检查网络"));
    }

    /**
     * 离开首页时，为学问语音准备好的播放器都释放掉，没在播放的也一样
     */
    @Test
    public void leavingHomeReleasesTheAnswerPlayers() {
        final String url = "https://x.example/answer41.mp3";
        final DataSource answer = DataSource.toDataSource(url);
        // Registers a 60 s duration for the answer URL so the shadow player can reach PREPARED.
        // The create listener collects every player the page makes.
        ShadowMediaPlayer.addMediaInfo(answer, new ShadowMediaPlayer.MediaInfo(60000, 0));
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TestLogin.store();
        // Gives question 41's resource a playable URL, which makes the page prepare a player for
        // it.
        TestServer.answer("discovery/home", HOME.replace("\"resource\":{\"duration\":60}",
                "\"resource\":{\"duration\":60,\"url\":\"" + url + "\"}"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The page is only destroyed after at least one player has been prepared.
        await(() -> players.stream().anyMatch(player -> player.getState() == ShadowMediaPlayer.State.PREPARED));
        main.pause().stop().destroy();
        for (ShadowMediaPlayer player : players) {
            // Only players bound to the answer URL must end in State.END, whether or not they were
            // playing.
            if (answer.equals(player.getDataSource())) {
                assertEquals(ShadowMediaPlayer.State.END, player.getState());
            }
        }
    }

    /**
     * 首页学问里有一条没有老师（无 trainer）的问题：照样显示，不崩溃
     */
    @Test
    public void questionWithoutTrainerIsStillShown() {
        TestLogin.store();
        // Removes question 41's trainer object, leaving its resource in place. The question and
        // its 1元偷偷听 label must still appear.
        TestServer.answer("discovery/home", HOME.replace(
                "\"trainer\":{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\"},\"resource\"", "\"resource\""));
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> shows(main, "怎么学习？"));
        assertTrue(shows(main, "1元偷偷听"));
    }
}
