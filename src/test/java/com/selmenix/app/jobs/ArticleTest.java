/*
 * Exercises the article detail and comment list screens against TestServer. open fills the favored
 * flag into a fixed article reply, starts the detail screen with articleId 31 and waits for the
 * title. Tests then queue replies, tap like, follow or send, wait for the toast, and check the
 * request path or form body and the updated counts. comment types into the reply box after a touch
 * on the comment field.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.CommentListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static com.selmenix.app.TestServer.answer;
import static com.selmenix.app.TestServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

/**
 * 读文章：点赞、评论、关注作者（文章详情与评论页）
 */
public class ArticleTest extends AppTest {

    /**
     * %d is the favored flag, 0 or 1, filled by open; commentNum 2 is the count the tests expect
     * to grow to 3.
     */
    private static final String ARTICLE = "{\"result\":{\"article\":{\"id\":\"31\",\"title\":\"如何带团队\",\"createdAt\":\"2017-06-01T08:00:00.000Z\","
            + "\"visitNum\":12,\"commentNum\":2,\"favored\":%d,\"trainer\":{\"id\":5,\"name\":\"王老师\",\"followed\":0},"
            + "\"components\":[{\"type\":1,\"text\":\"<p>第一段</p>\"}]},\"recommendations\":[{\"id\":\"32\",\"title\":\"相关文章\"}]}}";
    private static final String OK = "{\"result\":\"ok\"}";

    private ArticleDetailActivity open(int favored) {
        TestLogin.store();
        answer("article/visit", String.format(ARTICLE, favored));
        Intent intent = new Intent().putExtra("articleId", "31");
        final ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Waits for the visit reply to be shown, since loading is asynchronous.
        await(() -> text(activity, R.id.tv_title).equals("如何带团队"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An empty string for a missing view keeps the await conditions from failing on null while
        // the screen is still loading.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static void comment(Activity activity, String content) {
        View box = activity.findViewById(R.id.comment_et);
        long now = SystemClock.uptimeMillis();
        // A touch-down on comment_et comes before typing; the text goes into edit_comment_et and
        // is sent with commit_comment_tv.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((EditText) activity.findViewById(R.id.edit_comment_et)).setText(content);
        activity.findViewById(R.id.commit_comment_tv).performClick();
    }

    @Test
    public void readLikeFollowAndComment() {
        ArticleDetailActivity activity = open(0);
        // The article id from the intent extra goes into the visit query.
        assertEquals("/1/article/visit?id=31", request("article/visit").getPath());
        assertEquals("王老师", text(activity, R.id.tv_name));
        assertTrue(SeeAndTap.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.trim().equals("第一段")));
        assertEquals("+ 关注", text(activity, R.id.btn_follow));
        // Shows commentNum from the reply.
        assertEquals("2", text(activity, R.id.comment_ncomment_num_tvum_tv));

        answer("article/favor", OK);
        activity.findViewById(R.id.iv_favor).performClick();
        await(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // cancel=0 because the article arrived with favored 0.
        assertEquals("/1/article/favor?id=31&cancel=0", request("article/favor").getPath());

        answer("trainer/follow", OK);
        activity.findViewById(R.id.btn_follow).performClick();
        await(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/trainer/follow?id=5&cancel=0", request("trainer/follow").getPath());
        assertEquals("已关注", text(activity, R.id.btn_follow));

        answer("article/comment", OK);
        comment(activity, "受益匪浅");
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Comments go as a form body, not a query: articleId, then the content percent-encoded.
        assertEquals("articleId=31&content=%E5%8F%97%E7%9B%8A%E5%8C%AA%E6%B5%85", request("article/comment").getBody().readUtf8());
        // The count goes from 2 to 3 after a successful comment.
        assertEquals("3", text(activity, R.id.comment_ncomment_num_tvum_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_new_rl).getVisibility());

        // 返回时把关注状态交给打开它的页面
        activity.onBackPressed();
        // After following, the result intent carries attentionArtical 1; -1 would mean the extra
        // is absent.
        assertEquals(1, Shadows.shadowOf(activity).getResultIntent().getIntExtra("attentionArtical", -1));
    }

    @Test
    public void likedArticleIsUnliked() {
        ArticleDetailActivity activity = open(1);
        answer("article/favor", OK);
        activity.findViewById(R.id.iv_favor).performClick();
        await(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        // With favored 1 the same tap sends cancel=1.
        assertEquals("/1/article/favor?id=31&cancel=1", request("article/favor").getPath());
    }

    @Test
    public void emptyCommentIsNotSent() {
        ArticleDetailActivity activity = open(0);
        comment(activity, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // An empty comment is stopped on the device with a toast.
        assertNull(request("article/comment"));
    }

    @Test
    public void serverErrorIsShownAndTheBottomBarHidden() {
        TestLogin.store();
        // An error reply instead of an article: its msg is toasted and the bottom bar hidden.
        answer("article/visit", "{\"error\":{\"code\":404,\"msg\":\"文章已删除\"}}");
        final ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", "31")).setup().get();
        await(() -> "文章已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_new_rl).getVisibility());
    }

    @Test
    public void commentsPageListsCommentsAndTakesANewComment() {
        Intent next = openComments();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("articleId"));

        answer("article/comments", "{\"result\":{\"list\":[{\"id\":\"1\",\"content\":\"讲得好\",\"createdAt\":\"2017-06-02T08:00:00.000Z\","
                + "\"user\":{\"id\":8,\"nick\":\"小李\"}}],\"marker\":\"\",\"hasMore\":false}}");
        final CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        await(() -> text(comments, R.id.tv_content).equals("讲得好"));
        assertEquals("小李", text(comments, R.id.tv_name));
        // The title shows 2, the article's commentNum, though the comments reply holds one
        // comment.
        assertEquals("评论（2）", comments.getTitle().toString());
        RecordedRequest first = request("article/comments");
        // First page: empty marker and a limit of 10.
        assertEquals("articleId=31&marker=&limit=10", first.getBody().readUtf8());

        answer("article/comment", OK);
        ((EditText) comments.findViewById(R.id.edit_comment_et)).setText("同意");
        comments.findViewById(R.id.commit_comment_tv).performClick();
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("articleId=31&content=%E5%90%8C%E6%84%8F", request("article/comment").getBody().readUtf8());
        // Posting bumps the title count to 3 and clears the input.
        assertEquals("评论（3）", comments.getTitle().toString());
        assertEquals("", ((EditText) comments.findViewById(R.id.edit_comment_et)).getText().toString());
    }

    private Intent openComments() {
        ArticleDetailActivity activity = open(0);
        // The detail screen must load first; comment_tv then starts the comments screen, whose
        // intent is returned for the test to launch.
        activity.findViewById(R.id.comment_tv).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
