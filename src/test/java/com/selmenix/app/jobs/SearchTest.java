/*
 * Exercises the search screen and the per-type full list against canned replies. search types the
 * words and presses the search button, waiting for the result summary only when words were given;
 * ALL answers one group each for course, trainer, question and article, which makes four results.
 * more builds SearchMoreClassActivity straight from an intent carrying the type and words, with
 * its own reply for the per-type path. The tests check query parameters, saved history, the screen
 * each row opens, follow toggling, refusals of empty input and the no-result view. Config asks for
 * a 3000dp tall screen, so rows far down the list are laid out for row to find.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.config.PreferenceConfig;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.SearchMoreClassActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 全部搜索（课程、老师、学问、文章），查看某一类的全部结果
 */
@Config(qualifiers = "h3000dp")
public class SearchTest extends AppTest {

    /**
     * One course with a single chapter; its id and title are swapped by replace to make a second
     * course in moreLinkOpensTheFullListOfThatType.
     */
    private static final String COURSE = "{\"id\":\"31\",\"title\":\"心理学入门\",\"cType\":1,\"price\":9.9,\"joinNum\":5,"
            + "\"chapters\":[{\"id\":\"1\",\"title\":\"导论\"}]}";
    /**
     * followed 0 puts the follow button in its not-followed state, so the first click follows.
     */
    private static final String TRAINER = "{\"id\":\"11\",\"name\":\"王老师\",\"title\":\"心理学家\",\"followed\":0}";
    /**
     * One group per type in the order course, trainer, question, article, each with one item, so
     * the screen counts four results.
     */
    private static final String ALL = "{\"result\":[{\"type\":\"course\",\"data\":{\"list\":[" + COURSE + "]}},"
            + "{\"type\":\"trainer\",\"data\":{\"list\":[" + TRAINER + "]}},"
            + "{\"type\":\"question\",\"data\":{\"list\":[{\"id\":\"41\",\"content\":\"怎么学心理学？\",\"paid\":1,\"readNum\":3,"
            + "\"createdAt\":\"2024-01-01T10:00:00.000Z\",\"trainer\":{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\"},\"resource\":{\"duration\":60}}]}},"
            + "{\"type\":\"article\",\"data\":{\"list\":[{\"id\":\"71\",\"title\":\"心理文章\",\"createdAt\":\"2024-01-01T10:00:00.000Z\"}]}}]}";

    private HomeSearchActivity search(String words) {
        TestLogin.store();
        TestServer.answer("discovery/search_all", ALL);
        final HomeSearchActivity search = Robolectric.setupActivity(HomeSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText(words);
        search.findViewById(R.id.search_btn).performClick();
        // With empty words the wait is skipped, since the screen refuses the search and no summary
        // appears.
        if (!words.isEmpty()) {
            await(() -> shows(search, "为你找到4个相关内容"));
        }
        return search;
    }

    private RecyclerView results(HomeSearchActivity search) {
        return (RecyclerView) search.findViewById(R.id.data_rv);
    }

    /**
     * The given comma-joined items are wrapped in one data list; keyType and keyContent are the
     * extras the full list reads, here with the same words search uses.
     */
    private SearchMoreClassActivity more(String type, String list) {
        TestLogin.store();
        TestServer.answer("discovery/search", "{\"result\":[{\"data\":{\"list\":[" + list + "]}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMoreClassActivity.class)
                .putExtra("keyType", type).putExtra("keyContent", "心理");
        return Robolectric.buildActivity(SearchMoreClassActivity.class, intent).setup().get();
    }

    @Test
    public void searchShowsResultsGroupedByTypeAndRemembersTheWords() {
        HomeSearchActivity search = search("心理");
        // The typed words go out as the q query parameter.
        assertEquals("心理", TestServer.request("discovery/search_all").getRequestUrl().queryParameter("q"));
        // Each string must equal the whole text of some visible TextView, so the chapter line must
        // carry its two trailing newlines exactly.
        for (String text : new String[]{"课程", "心理学入门", "¥9.9", "第1章导论\n\n", "老师", "王老师", "+ 关注", "学问",
                "怎么学心理学？", "文章", "心理文章", "查看更多"}) {
            assertTrue(text, shows(search, text));
        }
        // History is stored as each word followed by a comma, so one search leaves the word plus a
        // trailing comma.
        assertEquals("心理,", PreferenceConfig.getInstance(search).getSearchList());

        // A fresh screen reads the stored history, which shows it outlasts the first activity.
        HomeSearchActivity again = Robolectric.setupActivity(HomeSearchActivity.class);
        assertTrue(shows(again, "最近搜索"));
        assertTrue(shows(again, "心理"));
    }

    @Test
    public void eachResultOpensItsPage() {
        HomeSearchActivity search = search("心理");
        String[] screens = {CourseDetailActivity.class.getName(), TeacherStateActivity.class.getName(),
                QuestionDetailActivity.class.getName(), ArticleDetailActivity.class.getName()};
        // Each group fills three rows, a header, its item and a more link, so the items sit at 1,
        // 4, 7 and 10; for example i=2 taps row 7, the question.
        for (int i = 0; i < screens.length; i++) {
            row(results(search), 1 + 3 * i).performClick();
            assertEquals(screens[i], next(search).getComponent().getClassName());
        }
    }

    @Test
    public void followAndUnfollowATeacherFromTheResults() {
        final HomeSearchActivity search = search("心理");
        TestServer.answer("trainer/follow", "{\"result\":\"success\"}");
        // Row 4 is the trainer item, 1 + 3*1.
        row(results(search), 4).findViewById(R.id.attention_btn).performClick();
        await(() -> shows(search, "已关注"));
        HttpUrl follow = TestServer.request("trainer/follow").getRequestUrl();
        // Following sends the trainer id 11 with cancel=0; the second click sends cancel=1 to undo
        // it.
        assertEquals("11", follow.queryParameter("id"));
        assertEquals("0", follow.queryParameter("cancel"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The same button now shows the followed state, so this click cancels.
        row(results(search), 4).findViewById(R.id.attention_btn).performClick();
        await(() -> shows(search, "+ 关注"));
        assertEquals("1", TestServer.request("trainer/follow").getRequestUrl().queryParameter("cancel"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySearchIsRefused() {
        search("");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Null means the search path was never requested.
        assertNull(TestServer.request("discovery/search_all"));
    }

    @Test
    public void hotWordSearchesAndHistoryCanBeCleared() {
        TestLogin.store();
        TestServer.answer("discovery/search_all", ALL);
        final HomeSearchActivity search = Robolectric.setupActivity(HomeSearchActivity.class);
        clickText(search, "拼音");
        await(() -> shows(search, "为你找到4个相关内容"));
        // Tapping a hot word runs the search with that word as q, and also saves it to history for
        // the next screen.
        assertEquals("拼音", TestServer.request("discovery/search_all").getRequestUrl().queryParameter("q"));

        HomeSearchActivity again = Robolectric.setupActivity(HomeSearchActivity.class);
        clickText(again, "清除");
        // After clearing, the stored list is empty and the recent-searches heading is gone while
        // hot searches remain.
        assertEquals("", PreferenceConfig.getInstance(again).getSearchList());
        assertTrue(shows(again, "热门搜索"));
        assertFalse(shows(again, "最近搜索"));
    }

    @Test
    public void noResultsShowRecommendations() {
        TestLogin.store();
        // This reply has no data list, only recommendations, which the screen shows under its
        // no-result heading.
        TestServer.answer("discovery/search_all", "{\"result\":[{\"type\":\"course\",\"recommendations\":[" + COURSE + "]}]}");
        final HomeSearchActivity search = Robolectric.setupActivity(HomeSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("无此课");
        search.findViewById(R.id.search_btn).performClick();
        await(() -> shows(search, "没有找到相关内容"));
        assertTrue(shows(search, "推荐相关课程"));
        assertTrue(shows(search, "心理学入门"));
    }

    @Test
    public void moreLinkOpensTheFullListOfThatType() {
        HomeSearchActivity search = search("心理");
        // Row 2 is the course group's more link, right after its header at 0 and its item at 1.
        row(results(search), 2).performClick();
        Intent intent = next(search);
        assertEquals(SearchMoreClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("course", intent.getStringExtra("keyType"));
        assertEquals("心理", intent.getStringExtra("keyContent"));

        // The second course gets id 32 and a new title, so two rows are listed.
        final SearchMoreClassActivity more = more("course", COURSE + "," + COURSE.replace("31", "32").replace("心理学入门", "心理学进阶"));
        await(() -> shows(more, "心理学进阶"));
        HttpUrl url = TestServer.request("discovery/search").getRequestUrl();
        assertEquals("心理", url.queryParameter("q"));
        assertEquals("course", url.queryParameter("type"));
        assertTrue(shows(more, "更多课程"));
        assertTrue(shows(more, "心理学入门"));
        row((RecyclerView) more.findViewById(R.id.more_rv), 1).performClick();
        Intent detail = next(more);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Course ids are strings in the reply but the detail intent carries an int extra; row 1
        // gives 32.
        assertEquals(32, detail.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void fullListSearchesAgainOnlyWithWords() {
        final SearchMoreClassActivity more = more("course", COURSE);
        await(() -> shows(more, "心理学入门"));
        more.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // A new reply is registered before the second search, so the list switches to the new
        // title.
        TestServer.answer("discovery/search", "{\"result\":[{\"data\":{\"list\":[" + COURSE.replace("心理学入门", "情绪管理") + "]}}]}");
        ((EditText) more.findViewById(R.id.search_et)).setText("情绪");
        more.findViewById(R.id.search_btn).performClick();
        await(() -> shows(more, "情绪管理"));
        assertEquals("情绪", TestServer.request("discovery/search").getRequestUrl().queryParameter("q"));

        // 搜不到时清空列表、显示空白图
        TestServer.answer("discovery/search", "{\"result\":[{\"data\":{\"list\":[]}}]}");
        ((EditText) more.findViewById(R.id.search_et)).setText("无此课");
        more.findViewById(R.id.search_btn).performClick();
        // The old row has to disappear first; then the empty picture must be visible.
        await(() -> !shows(more, "情绪管理"));
        assertEquals(View.VISIBLE, more.findViewById(R.id.pic_iv).getVisibility());
    }

    @Test
    public void followATeacherFromTheFullList() {
        final SearchMoreClassActivity more = more("trainer", TRAINER);
        await(() -> shows(more, "王老师"));
        TestServer.answer("trainer/follow", "{\"result\":\"success\"}");
        // In the full list the trainer and its follow button are already in row 0.
        row((RecyclerView) more.findViewById(R.id.more_rv), 0).findViewById(R.id.attention_btn).performClick();
        await(() -> shows(more, "已关注"));
        assertEquals("0", TestServer.request("trainer/follow").getRequestUrl().queryParameter("cancel"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the first touchable TextView whose whole text equals text, and throws AssertionError
     * when none matches, so a missing hot word or clear link fails the test.
     */
    private static void clickText(HomeSearchActivity activity, String text) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
