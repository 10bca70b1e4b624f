/*
 * Checks the question detail screen, which loads a question and its related questions from the
 * test server into one RecyclerView: row 0 holds the question and its answer controls, row 1 the
 * teacher card, and a worth-listening entry leads to the related question. detail logs in, answers
 * both requests, opens the activity for question 41 and waits until both the question and the
 * related content are on screen. The tall screen qualifier gives the RecyclerView room to lay out
 * the rows the tests reach. Tests tap rows to check started activities, dialogs, follow and like
 * requests, the result returned on back, and buying a paid answer with coins.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.utils.UserInforUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import okhttp3.HttpUrl;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 问题详情：提问与回答、点赞、老师、值得一听；付费回答在详情里偷听
 */
@Config(qualifiers = "h2000dp")
public class QuestionDetailTest extends AppTest {

    /**
     * Answer audio URL returned by the buy response; the paid test registers it with the shadow
     * MediaPlayer for 60 seconds so it can be played.
     */
    private static final String URL = "https://x.example/answer41.mp3";
    /**
     * Teacher 11, shared by the question and the default related question; the follow test expects
     * its follower count of 10 to become 11.
     */
    private static final String TRAINER = "{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\",\"followerNum\":10,\"courseNum\":3,"
            + "\"settings\":{\"questionMinCoin\":20}}";
    /**
     * Unpaid question 41 (paid 0, favored 0) with 2 likes and 3 listens; the like test counts up
     * from these 2.
     */
    private static final String DETAIL = "{\"result\":{\"id\":\"41\",\"content\":\"怎么学心理学？\",\"coin\":50,\"gainCoin\":10,\"paid\":0,"
            + "\"readNum\":3,\"favorNum\":2,\"favored\":0,\"createdAt\":\"2024-01-01T10:00:00.000Z\",\"user\":{\"id\":8,\"nick\":\"提问者\"},"
            + "\"trainer\":" + TRAINER + ",\"resource\":{\"duration\":60}}}";
    private static final String RELEVANT = "{\"result\":[{\"id\":\"42\",\"content\":\"相关的问题\",\"readNum\":5,"
            + "\"replyAt\":\"2024-01-01T10:00:00.000Z\",\"trainer\":" + TRAINER + "}]}";

    private QuestionDetailActivity detail() {
        return detail(RELEVANT, "相关的问题");
    }

    /**
     * Both answers are set before the activity is built so its first requests find them.
     */
    private QuestionDetailActivity detail(String relevant, String relevantContent) {
        TestLogin.store();
        TestServer.answer("question/detail", DETAIL);
        TestServer.answer("question/find_relevant", relevant);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("id", "41");
        final QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        // The question and the related list arrive through separate requests, so the wait covers
        // both texts.
        await(() -> shows(detail, "怎么学心理学？") && shows(detail, relevantContent));
        return detail;
    }

    private RecyclerView rows(QuestionDetailActivity detail) {
        return (RecyclerView) detail.findViewById(R.id.detail_rv);
    }

    @Test
    public void detailShowsTheQuestionTheAnswerAndTheTeacher() {
        final QuestionDetailActivity detail = detail();
        assertEquals("/1/question/detail?id=41", TestServer.request("question/detail").getPath());
        assertEquals("/1/question/find_relevant?id=41", TestServer.request("question/find_relevant").getPath());
        for (String text : new String[]{"问题详情", "提问者", "¥5", "1元偷偷听", "3人听过", "王老师", "心理学家", "关注 10粉丝",
                "值得一听", "相关的问题", "5人听过"}) {
            assertTrue(text, shows(detail, text));
        }

        // Row 1 is the teacher card; its avatar opens that teacher's page with the teacher id 11
        // as a string extra.
        row(rows(detail), 1).findViewById(R.id.avater_civ).performClick();
        Intent teacher = next(detail);
        assertEquals(TeacherStateActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("11", teacher.getStringExtra("teacherId"));

        row(rows(detail), 1).findViewById(R.id.put_question_tv).performClick();
        // The ask dialog is shown through a fragment transaction that runs on the main looper, so
        // the looper is idled before the lookup by tag.
        shadowOf(detail.getMainLooper()).idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("putques"));

        TestServer.answer("trainer/follow", "{\"result\":\"success\"}");
        row(rows(detail), 1).findViewById(R.id.attention_btn).performClick();
        // Following changes the button text and bumps the shown follower count from 10 to 11.
        await(() -> shows(detail, "已关注") && shows(detail, "关注 11粉丝"));
        assertEquals("/1/trainer/follow?id=11&cancel=0", TestServer.request("trainer/follow").getPath());
    }

    @Test
    public void askHimAsksTheTeacherOfThisQuestion() {
        // The related question belongs to another teacher, 12, so the request body proves that
        // asking from this screen uses question 41's teacher, 11.
        QuestionDetailActivity detail = detail("{\"result\":[{\"id\":\"43\",\"content\":\"别的老师的回答\",\"readNum\":5,"
                + "\"replyAt\":\"2024-01-01T10:00:00.000Z\",\"trainer\":{\"id\":12,\"name\":\"李老师\",\"settings\":{\"questionMinCoin\":50}}}]}",
                "别的老师的回答");
        // The free-ask check is answered with 0.
        TestServer.answer("question/free_ask_available", "{\"result\":\"0\"}");
        row(rows(detail), 1).findViewById(R.id.put_question_tv).performClick();
        await(() -> TestServer.request("question/free_ask_available") != null);
        assertEquals("trainerId=11", TestServer.request("question/free_ask_available").getBody().readUtf8());
    }

    @Test
    public void likeAndUnlikeAndReturnTheLikeState() {
        final QuestionDetailActivity detail = detail();
        TestServer.answer("question/favor", "{\"result\":\"success\"}");
        // 手指点在心形上：点赞由外面的 favor_rl 处理
        Ui.tap(row(rows(detail), 0).findViewById(R.id.favor_cb));
        // The like count goes from 2 to 3 once the request succeeds.
        await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()) && shows(detail, "3"));
        HttpUrl like = TestServer.request("question/favor").getRequestUrl();
        assertEquals("41", like.queryParameter("id"));
        assertEquals("0", like.queryParameter("cancel"));

        // The next taps go to favor_rl directly: the first cancels the like (cancel=1), the second
        // likes again.
        row(rows(detail), 0).findViewById(R.id.favor_rl).performClick();
        await(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", TestServer.request("question/favor").getRequestUrl().queryParameter("cancel"));
        row(rows(detail), 0).findViewById(R.id.favor_rl).performClick();
        await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Going back returns RESULT_OK with the final like state and count for the caller: 2 plus
        // one, minus one, plus one leaves 3, with favor 1.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("favor", -1));
        assertEquals(3, shadowOf(detail).getResultIntent().getIntExtra("favorNum", -1));
    }

    @Test
    public void worthListeningOpensThatQuestion() {
        QuestionDetailActivity detail = detail();
        detail.findViewById(R.id.worth_listen_ll).performClick();
        // The worth-listening entry opens another detail screen for the related question's id, 42.
        Intent related = next(detail);
        assertEquals(QuestionDetailActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("42", related.getStringExtra("id"));
    }

    @Test
    public void paidAnswerIsBoughtWithCoinsInTheDetail() {
        // Registered before the screen opens so the bought answer's URL can be prepared by the
        // shadow MediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final QuestionDetailActivity detail = detail();
        row(rows(detail), 0).findViewById(R.id.voice_play_ll).performClick();
        // Runs the pending transaction that shows the pay dialog, which is then found by its tag.
        shadowOf(detail.getMainLooper()).idle();
        View pay = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("payFragmentDialog")).getView();
        assertTrue(shows(pay, "10奇迹币偷偷听"));

        TestServer.answer("question/buy", "{\"result\":{\"url\":\"" + URL + "\",\"duration\":60}}");
        pay.findViewById(R.id.comfirm_btn).performClick();
        // The answer row reads 点击播放 once the purchase has gone through.
        await(() -> shows(detail, "点击播放"));
        assertEquals("/1/question/buy?id=41", TestServer.request("question/buy").getPath());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // The stored user's coin count is checked after buying, not just the toast.
        assertEquals(20, UserInforUtils.getUser().getCoin());
    }
}
