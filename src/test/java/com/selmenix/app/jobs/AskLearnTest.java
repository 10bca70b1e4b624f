/*
 * Tests the ask-and-learn home tab and the my-questions tab against TestServer on a 2000dp-tall
 * screen. qa signs in, answers find_home with the JSON built by answer and home, opens the
 * activity and waits for the first answer. page looks up each ViewPager fragment by its switcher
 * tag and list takes its RecyclerView. Tests tap rows by child position, follow the captured
 * intents, feed ShadowMediaPlayer for playback, and drive refresh and load-more through touch and
 * scroll.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.AskLearnActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.adapter.LearnAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.HttpUrl;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 学问首页（推荐老师、精选回答，听回答），在"我的问答"里找老师并提问
 */
@Config(qualifiers = "h2000dp")
public class AskLearnTest extends AppTest {

    /**
     * The same URL is put in every answer's resource and registered with ShadowMediaPlayer, so
     * playback finds its media info.
     */
    private static final String URL = "https://x.example/answer41.mp3";

    /**
     * paid 0 marks an answer not yet paid for; the playback test switches it to 1 by text
     * replacement.
     */
    private static String answer(int id, String content) {
        return "{\"id\":\"" + id + "\",\"content\":\"" + content + "\",\"paid\":0,\"gainCoin\":10,\"readNum\":3,\"favorNum\":2,"
                + "\"replyAt\":\"2024-01-01T10:00:00.000Z\",\"resource\":{\"duration\":60,\"url\":\"" + URL + "\"},"
                + "\"trainer\":{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\",\"details\":{\"imgs\":[]},\"settings\":{\"questionMinCoin\":0}}}";
    }

    /**
     * The first answer is always id 41 "怎么学心理学？", which qa waits for; further ones are 42 onward,
     * named 问题1, 问题2 and so on. hasMore and marker m1 go into recommendations; the load-more test
     * passes true.
     */
    private static String home(boolean hasMore, int answers) {
        StringBuilder list = new StringBuilder(answer(41, "怎么学心理学？"));
        for (int i = 1; i < answers; i++) {
            list.append(",").append(answer(41 + i, "问题" + i));
        }
        return "{\"result\":{\"banner\":[{\"id\":1,\"action\":\"link\",\"payload\":\"https://x.example/qa\"}],"
                + "\"trainers\":[{\"id\":12,\"name\":\"李老师\",\"title\":\"作家\",\"answerNum\":4,\"followerNum\":10}],"
                + "\"recommendations\":{\"marker\":\"m1\",\"hasMore\":" + hasMore + ",\"list\":[" + list + "]}}}";
    }

    private AskLearnActivity qa(String home) {
        TestLogin.store();
        TestServer.answer("question/find_home", home);
        final AskLearnActivity qa = Robolectric.setupActivity(AskLearnActivity.class);
        await(() -> shows(qa, "怎么学心理学？"));
        return qa;
    }

    private View page(AskLearnActivity qa, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>";
        // position 0 is the home tab, 1 the my-questions tab.
        return qa.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.ask_learn_state + ":" + position).getView();
    }

    private RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.rv_common_fragment);
    }

    @Test
    public void qaHomeShowsTeachersAndSelectedAnswers() {
        AskLearnActivity qa = qa(home(false, 1));
        assertEquals("POST", TestServer.request("question/find_home").getMethod());
        for (String text : new String[]{"学问", "学问首页", "我的问答", "推荐老师", "查看更多", "李老师", "作家", "4回答   10关注",
                "精选回答", "王老师", "心理学家", "1元偷偷听", "  3人听过"}) {
            // A text may be on the page or in the activity's own bars, so either counts.
            assertTrue(text, shows(page(qa, 0), text) || shows(qa, text));
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        AskLearnActivity qa = qa(home(false, 1));
        RecyclerView list = list(page(qa, 0));

        // Row 4 is the first answer (id 41), row 2 the recommended teacher (id 12), row 1 holds
        // the see-more link and row 0 the banner.
        row(list, 4).performClick();
        Intent detail = next(qa);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("id"));

        row(list, 4).findViewById(R.id.avater_civ).performClick();
        Intent teacher = next(qa);
        assertEquals(TeacherStateActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("11", teacher.getStringExtra("teacherId"));

        row(list, 2).findViewById(R.id.ask_him_btn).performClick();
        Intent ask = next(qa);
        assertEquals(TeacherStateActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("12", ask.getStringExtra("teacherId"));
        // index_num 2 is checked for the ask button; 0 would mean the extra is absent.
        assertEquals(2, ask.getIntExtra("index_num", 0));

        row(list, 1).findViewById(R.id.more_content_tv).performClick();
        Intent more = next(qa);
        assertEquals(MainActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(MainActivity.MS_INDEX, more.getIntExtra(MainActivity.KEY_INDEX, 0));

        // The banner keeps its pages in an inner ViewPager, its first child; tapping page 0 opens
        // the banner link.
        ViewPager banner = (ViewPager) ((ViewGroup) row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent web = next(qa);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://x.example/qa", web.getStringExtra("com.selmenix.app.EXTRA_LOAD_URL"));
    }

    @Test
    public void scrollingToTheEndLoadsMoreAnswers() {
        final AskLearnActivity qa = qa(home(true, 40));
        // Answer 问题39, the last of 40, is not laid out yet before scrolling.
        assertFalse(shows(page(qa, 0), "问题39"));
        final RecyclerView list = list(page(qa, 0));
        TestServer.answer("question/find_recommended", "{\"result\":[" + answer(90, "更多的问题") + "]}");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 45 rows are the 41 answers, 40 plus the one loaded, and the four rows ahead of the first
        // answer.
        await(() -> list.getAdapter().getItemCount() == 45);
        list.scrollToPosition(44);
        await(() -> shows(page(qa, 0), "更多的问题"));
        HttpUrl more = TestServer.request("question/find_recommended").getRequestUrl();
        // The load-more call carries the marker from the home reply and a limit of 10.
        assertEquals("m1", more.queryParameter("marker"));
        assertEquals("10", more.queryParameter("limit"));
    }

    @Test
    public void feedAnswerPlaysWhenItMayBeHeardElseAsksToPay() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AskLearnActivity qa = qa(home(false, 1));
        row(list(page(qa, 0)), 4).findViewById(R.id.voice_play_ll).performClick();
        // Idling the main looper lets the dialog fragment transaction run so the tag lookup can
        // find it.
        shadowOf(qa.getMainLooper()).idle();
        // With paid 0 a tap opens the pay dialog instead of playing.
        assertNotNull(qa.getSupportFragmentManager().findFragmentByTag("payFragmentDialog"));

        // A second activity, same home but paid 1: the tap starts playback and no pay dialog
        // appears.
        qa = qa(home(false, 1).replace("\"paid\":0", "\"paid\":1"));
        final RecyclerView list = list(page(qa, 0));
        row(list, 4).findViewById(R.id.voice_play_ll).performClick();
        await(() -> ((LearnAdapter) list.getAdapter()).getItem(4).isPlay());
        assertNull(qa.getSupportFragmentManager().findFragmentByTag("payFragmentDialog"));
    }

    @Test
    public void myQuestionsTabListsTeachersToAsk() {
        // Queued before the activity opens so the second tab's request finds it whenever it comes.
        TestServer.answer("question/find_recommended", "{\"result\":[" + answer(90, "推荐的问题") + "]}");
        AskLearnActivity qa = qa(home(false, 1));
        final View page = page(qa, 1);
        await(() -> shows(page, "王老师"));
        // No dialog may still be showing after the tab loaded.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }

        row(list(page), 1).findViewById(R.id.put_question_tv).performClick();
        shadowOf(qa.getMainLooper()).idle();
        // The ask dialog is the fragment tagged putques.
        DialogFragment ask = (DialogFragment) qa.getSupportFragmentManager().findFragmentByTag("putques");
        ((EditText) ask.getDialog().findViewById(R.id.input_answer_et)).setText("怎么开始？");
        ask.getDialog().findViewById(R.id.commit_btn).performClick();
        await(() -> TestServer.request("question/save") != null);
        // The saved question names trainer 11, the teacher in row 1.
        assertTrue(TestServer.request("question/save").getBody().readUtf8().startsWith("trainerId=11&"));
    }

    @Test
    public void findATeacherToAskBySearching() {
        AskLearnActivity qa = qa(home(false, 1));
        final View page = page(qa, 1);
        page.findViewById(R.id.search_btn).performClick();
        // An empty box is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        TestServer.answer("discovery/search", "{\"result\":[{\"type\":\"trainer\",\"data\":{\"hasMore\":false,\"list\":[{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\","
                + "\"followerNum\":10,\"courseNum\":3,\"details\":{\"imgs\":[]},\"settings\":{\"questionMinCoin\":0}}]}}]}");
        ((EditText) page.findViewById(R.id.search_et)).setText("王");
        page.findViewById(R.id.search_btn).performClick();
        await(() -> shows(page, "王老师"));
        HttpUrl url = TestServer.request("discovery/search").getRequestUrl();
        assertEquals("王", url.queryParameter("q"));
        assertEquals("trainer", url.queryParameter("type"));
        // Search rows show the follower count as "关注 10" and no follow button text.
        assertTrue(shows(page, "关注 10"));
        assertFalse(shows(page, "+ 关注"));

        RecyclerView list = list(page);
        row(list, 1).findViewById(R.id.avater_civ).performClick();
        Intent teacher = next(qa);
        assertEquals(TeacherStateActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("11", teacher.getStringExtra("teacherId"));

        row(list, 1).findViewById(R.id.put_question_tv).performClick();
        shadowOf(qa.getMainLooper()).idle();
        assertNotNull(qa.getSupportFragmentManager().findFragmentByTag("putques"));
    }

    /**
     * 学问首页下拉刷新、服务器答的一样：列表条目数不变，不会叠出第二份
     */
    @Test
    public void pullToRefreshReplacesTheAnswers() {
        // Three identical answers before and after the refresh, so a duplicated list would change
        // the count.
        AskLearnActivity qa = qa(home(false, 3));
        final RecyclerView list = list(page(qa, 0));
        final int items = list.getAdapter().getItemCount();

        pullDown(page(qa, 0));
        // Two find_home calls: the one at start and the one from the pull.
        await(() -> TestServer.requests("question/find_home").size() == 2);
        assertEquals(items, list.getAdapter().getItemCount());
    }

    /**
     * 手指在列表顶上往下拉一段再松开
     */
    private static void pullDown(View page) {
        View refresh = page.findViewById(R.id.refresh_sfl);
        // The gesture starts mid-width, a quarter down, and moves 50 px every 20 ms for ten steps,
        // ending 500 px lower at 220 ms.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 4f;
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 50, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y + 500, 0));
        // One second of idling lets the release animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 松手后圆圈转到位，动画结束时才通知刷新；Robolectric不画屏幕，不会调用圆圈的 View.onAnimationEnd，这里替它调用
        ViewGroup layout = (ViewGroup) refresh;
        // The circle is child 1 when child 0 is the RecyclerView, else child 0.
        View circle = layout.getChildAt(layout.getChildAt(0) instanceof RecyclerView ? 1 : 0);
        try {
            // onAnimationEnd is protected in View, so it is reached by reflection; a missing
            // method fails the test as an AssertionError.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(circle);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
