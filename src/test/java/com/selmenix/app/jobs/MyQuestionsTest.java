/*
 * Robolectric tests for the "my questions" screen reached from the user centre. They cover the two
 * tabs, the state labels, opening details only for answered questions, and marker-based paging.
 * Each test first registers canned JSON for an endpoint with TestServer.answer, then drives the
 * activity. The helpers find each tab's fragment by the ViewPager's "android:switcher" tag and
 * read its RecyclerView. The `question` and `page` helpers build that JSON by string
 * concatenation, so content passed to them must not contain quotes.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.me_center.MeAskLearnActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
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
 * 我的问答（我的 → 我的提问）：我的提问、我听过的，分页，进入问题详情
 */
public class MyQuestionsTest extends AppTest {

    /**
     * One question object: the id is sent as a string, while state is a bare number. The tests use
     * 2 for answered ("已回答") and 1 for pending ("待回答"). With coin 50, income 20 and readNum 3, the
     * first test expects "¥5", "总收入：20元" and "3人听过".
     */
    private static String question(int id, String content, int state) {
        return "{\"id\":\"" + id + "\",\"content\":\"" + content + "\",\"state\":" + state + ",\"coin\":50,\"income\":20,\"readNum\":3,"
                + "\"createdAt\":\"2024-01-01T10:00:00.000Z\",\"trainer\":{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\"}}";
    }

    /**
     * Wraps items in the paged result envelope. The app sends marker back on its next request, and
     * hasMore tells it whether a next request is wanted. With no items, String.join gives an empty
     * list.
     */
    private static String page(String marker, boolean hasMore, String... items) {
        return "{\"result\":{\"marker\":\"" + marker + "\",\"hasMore\":" + hasMore + ",\"list\":[" + String.join(",", items) + "]}}";
    }

    /**
     * Logs in and registers the first page before the activity starts, so the initial load gets
     * it. It then waits for the request and for at least one row on tab 0, so every fixture passed
     * here must hold at least one question.
     */
    private MeAskLearnActivity mine(String questions) {
        TestLogin.store();
        TestServer.answer("question/find_my_questions", questions);
        final MeAskLearnActivity mine = Robolectric.setupActivity(MeAskLearnActivity.class);
        await(() -> TestServer.request("question/find_my_questions") != null && list(mine, 0).getAdapter().getItemCount() > 0);
        return mine;
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". This
     * returns null until the pager has created the fragment for that position.
     */
    private View page(MeAskLearnActivity mine, int position) {
        return mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    private RecyclerView list(MeAskLearnActivity mine, int position) {
        return (RecyclerView) page(mine, position).findViewById(R.id.rv_common_fragment);
    }

    @Test
    public void userCentreOpensMyQuestions() {
        TestLogin.store();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Switches to the user tab; its grid item at position 2 is the entry to this screen.
        main.findViewById(R.id.main_rb_user).performClick();
        GridView grid = (GridView) main.findViewById(R.id.gview);
        // performItemClick takes (view, position, id), and 2 is passed for both.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(MeAskLearnActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void myQuestionsShowTheirStateAndOnlyAnsweredOnesOpen() {
        MeAskLearnActivity mine = mine(page("", false, question(41, "怎么学心理学？", 2), question(43, "还没回答的问题", 1)));
        View questions = page(mine, 0);
        for (String text : new String[]{"我的问答", "我的提问", "我听过的", "怎么学心理学？", "已回答", "还没回答的问题", "待回答",
                "王老师", "¥5", "总收入：20元", "3人听过"}) {
            // Each text may be in the tab's fragment or in the activity itself, where the title
            // and tab labels are.
            assertTrue(text, shows(questions, text) || shows(mine, text));
        }
        // The first request asks for 10 questions per page.
        assertEquals("10", TestServer.request("question/find_my_questions").getRequestUrl().queryParameter("limit"));

        // Row 0 is question 41 with state 2, so it starts QuestionDetailActivity with the id as a
        // string extra.
        row(list(mine, 0), 0).performClick();
        Intent detail = next(mine);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("id"));

        // Row 1 has state 1: no activity is started, and a toast explains that the teacher has not
        // answered yet.
        row(list(mine, 0), 1).performClick();
        assertNull(next(mine));
        assertEquals("老师还未回答该问题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listenedTabShowsBoughtAnswers() {
        // The bought-questions answer is registered before the activity exists, so it is ready
        // whenever the second tab loads.
        TestServer.answer("question/find_bought_questions", page("", false, question(42, "听过的回答", 2)));
        final MeAskLearnActivity mine = mine(page("", false, question(41, "怎么学心理学？", 2)));
        clickTab(mine, "我听过的");
        await(() -> shows(page(mine, 1), "听过的回答"));
        // Rows on this tab also show the trainer's title.
        assertTrue(shows(page(mine, 1), "心理学家"));
        row(list(mine, 1), 0).performClick();
        Intent detail = next(mine);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("id"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Thirty answered questions, ids 100 to 129, fill the first page, with hasMore true and
        // marker "m1".
        String[] items = new String[30];
        for (int i = 0; i < items.length; i++) {
            items[i] = question(100 + i, "问题" + i, 2);
        }
        final MeAskLearnActivity mine = mine(page("m1", true, items));
        // Row 29 is not bound yet, because it lies below the laid-out area.
        assertFalse(shows(page(mine, 0), "问题29"));
        // The response is replaced before scrolling, so the next-page request receives the second
        // page.
        TestServer.answer("question/find_my_questions", page("", false, question(200, "第二页的问题", 2)));
        // Reaching the last row triggers the next load: 30 rows plus 1 makes 31.
        list(mine, 0).scrollToPosition(29);
        await(() -> list(mine, 0).getAdapter().getItemCount() == 31);
        HttpUrl more = TestServer.request("question/find_my_questions").getRequestUrl();
        // The follow-up request carries the marker from the previous page.
        assertEquals("m1", more.queryParameter("marker"));
        // Scrolls to the new row so that it is bound and its text can be found.
        list(mine, 0).scrollToPosition(30);
        await(() -> shows(page(mine, 0), "第二页的问题"));
    }

    /**
     * Looks through the touchables of the tab layout for a TextView whose text equals the title
     * exactly, and clicks the first match. An AssertionError names the tab when none matches.
     */
    private static void clickTab(MeAskLearnActivity mine, String title) {
        for (View view : mine.findViewById(R.id.ctl).getTouchables()) {
            if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
