/*
 * Opens TeacherStateActivity for teacher 11 with canned trainer, course, question and free-ask
 * answers, then checks the header, the follow toggle and the course, Q&A and live tabs.
 * open(Intent) queues those answers, builds the activity and waits for the teacher's name. It does
 * not store a login, so the private open() does that first. tab() clicks a tab title and then
 * looks up that page's fragment by its pager tag. The class-level h2000dp qualifier gives a tall
 * screen for the pages to lay out on.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.fragment.TeacherStateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static com.selmenix.app.jobs.SeeAndTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 查看老师主页：头部信息、关注、课程/问答/直播三个标签
 */
@Config(qualifiers = "h2000dp")
public class TeacherPageTest extends AppTest {

    /**
     * Package-private so other job tests can reuse it. fansNum 10 is the base for the follow test:
     * following should show 11, and unfollowing should return it to 10.
     */
    static final String TRAINER = "{\"result\":{\"trainer\":{\"id\":11,\"name\":\"王老师\",\"title\":\"心理学家\",\"detail\":\"<p>简介</p>\","
            + "\"followed\":0,\"followerNum\":10,\"fansNum\":10,\"courseNum\":3,\"answerNum\":4,\"settings\":{\"questionMinCoin\":20},"
            + "\"details\":{\"imgs\":[]}}}}";
    /**
     * One course with id 31 and price 9.9, both of which the course-tab test checks.
     */
    private static final String COURSES = "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":[{\"id\":31,\"title\":\"心理学入门\",\"ctype\":1,"
            + "\"price\":9.9,\"chapterNum\":5,\"createdAt\":\"2024-01-01T10:00:00.000Z\"}]}}";
    /**
     * The question id is a JSON string, "41", and is read back with getStringExtra("id").
     */
    static final String QUESTIONS = "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":[{\"id\":\"41\",\"content\":\"怎么学心理学？\","
            + "\"paid\":0,\"gainCoin\":10,\"coin\":50,\"trainer\":{\"id\":11,\"name\":\"王老师\"},\"user\":{\"id\":8,\"nick\":\"提问者\"},"
            + "\"resource\":{\"duration\":60},\"replyAt\":\"2024-01-01T10:00:00.000Z\"}]}}";

    /**
     * Every answer is queued before the activity is built, and the method returns only once "王老师"
     * is shown. The caller must have stored a login.
     */
    static TeacherStateActivity open(Intent intent) {
        TestServer.answer("trainer/trainer", TRAINER);
        TestServer.answer("course/find_by_trainer", COURSES);
        TestServer.answer("question/find_by_trainer", QUESTIONS);
        TestServer.answer("question/free_ask_available", "{\"result\":0}");
        final TeacherStateActivity teacher = Robolectric.buildActivity(TeacherStateActivity.class, intent).setup().get();
        await(() -> shows(teacher, "王老师"));
        return teacher;
    }

    static Intent intent() {
        // The teacherId extra is the string "11", which the trainer request sends as id=11.
        return new Intent(RuntimeEnvironment.getApplication(), TeacherStateActivity.class).putExtra("teacherId", "11");
    }

    private TeacherStateActivity open() {
        TestLogin.store();
        return open(intent());
    }

    /**
     * After the click, the page is found by FragmentPagerAdapter's "android:switcher:<pager
     * id>:<position>" tag. The position must match the tab (课程 1, 问答 2, 直播 3); otherwise the
     * lookup returns null and getView throws.
     */
    private View tab(TeacherStateActivity teacher, String title, int position) {
        clickTab(teacher, title);
        TeacherStateFragment page = (TeacherStateFragment) teacher.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_teacher_state + ":" + position);
        return page.getView();
    }

    private static void clickTab(TeacherStateActivity teacher, String title) {
        // The tab titles are matched among the tab layout's touchable views, and the first
        // TextView whose text is exactly the title gets clicked.
        for (View view : teacher.findViewById(R.id.tl_teacher_state).getTouchables()) {
            if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        // Failing here names the missing tab, instead of letting a later null lookup hide the
        // cause.
        throw new AssertionError("no tab " + title);
    }

    private String text(TeacherStateActivity teacher, int id) {
        return ((TextView) teacher.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheTeacherAndCoursesTabOpensACourse() {
        TeacherStateActivity teacher = open();
        // Besides the teacher id as a query parameter, this checks the /1/ path prefix.
        assertEquals("/1/trainer/trainer?id=11", TestServer.request("trainer/trainer").getPath());
        assertEquals("心理学家", text(teacher, R.id.tv_teacher_state_label));
        assertEquals("4", text(teacher, R.id.tv_teacher_state_follow_num));
        assertEquals("10", text(teacher, R.id.tv_teacher_state_fans_num));
        assertEquals("3", text(teacher, R.id.tv_teacher_state_course_num));

        final View courses = tab(teacher, "课程", 1);
        await(() -> shows(courses, "心理学入门"));
        HttpUrl url = TestServer.request("course/find_by_trainer").getRequestUrl();
        assertEquals("11", url.queryParameter("trainerId"));
        assertTrue(shows(courses, "发布视频课程"));
        assertTrue(shows(courses, "9.9"));
        // Position 0 is the only course, id 31, which the intent extra below must carry as an int.
        tap((RecyclerView) courses.findViewById(R.id.rv_common_fragment), 0);
        Intent detail = next(teacher);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void followAndUnfollowChangeTheFansCount() {
        final TeacherStateActivity teacher = open();
        // One answer serves both follow and unfollow. The cancel query parameter, 0 then 1, is
        // what tells them apart.
        TestServer.answer("trainer/follow", "{\"result\":\"success\"}");
        teacher.findViewById(R.id.attention_cb).performClick();
        // The fan count goes from 10 to 11 once the follow succeeds.
        await(() -> "11".equals(text(teacher, R.id.tv_teacher_state_fans_num)));
        HttpUrl follow = TestServer.request("trainer/follow").getRequestUrl();
        assertEquals("11", follow.queryParameter("id"));
        assertEquals("0", follow.queryParameter("cancel"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        teacher.findViewById(R.id.attention_cb).performClick();
        // The second click on the same checkbox unfollows, so the count returns to 10.
        await(() -> "10".equals(text(teacher, R.id.tv_teacher_state_fans_num)));
        assertEquals("1", TestServer.request("trainer/follow").getRequestUrl().queryParameter("cancel"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersTabListsTheTeachersAnswers() {
        TeacherStateActivity teacher = open();
        final View answers = tab(teacher, "问答", 2);
        await(() -> shows(answers, "怎么学心理学？"));
        // Only the leading trainerId parameter is fixed. The rest of the body is not checked.
        assertTrue(TestServer.request("question/find_by_trainer").getBody().readUtf8().startsWith("trainerId=11&"));
        assertTrue(shows(answers, "1元偷偷听"));
        row((RecyclerView) answers.findViewById(R.id.rv_common_fragment), 0).performClick();
        Intent question = next(teacher);
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("41", question.getStringExtra("id"));
    }

    @Test
    public void answerLikedInTheAnswersTabCanBeUnliked() {
        TeacherStateActivity teacher = open();
        final View answers = tab(teacher, "问答", 2);
        await(() -> shows(answers, "怎么学心理学？"));
        TestServer.answer("question/favor", "{\"result\":\"success\"}");
        // The favor control inside row 0 is clicked directly, so the row's own click, which opens
        // the question, is not fired.
        row((RecyclerView) answers.findViewById(R.id.rv_common_fragment), 0).findViewById(R.id.favor_account_tv).performClick();
        await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", TestServer.request("question/favor").getRequestUrl().queryParameter("cancel"));

        TestServer.answer("question/favor", "{\"result\":\"success\"}");
        // The same control clicked again should now send cancel=1 for question 41.
        row((RecyclerView) answers.findViewById(R.id.rv_common_fragment), 0).findViewById(R.id.favor_account_tv).performClick();
        await(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        HttpUrl unlike = TestServer.request("question/favor").getRequestUrl();
        assertEquals("41", unlike.queryParameter("id"));
        assertEquals("1", unlike.queryParameter("cancel"));
    }

    @Test
    public void livesTabListsTheTeachersLives() {
        // The lives answer is queued before open(), because open() does not queue one. The test
        // expects state 3 to show "回放".
        TestServer.answer("live/lives_of_trainer", "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":[{\"id\":51,\"title\":\"周末直播\","
                + "\"state\":3,\"startAt\":\"2024-01-01T10:00:00.000Z\"}]}}");
        TeacherStateActivity teacher = open();
        tab(teacher, "问答", 2);
        final View lives = tab(teacher, "直播", 3);
        await(() -> shows(lives, "周末直播"));
        // The lives request sends trainerId, an empty marker and limit=10 as a form body.
        assertEquals("trainerId=11&marker=&limit=10", TestServer.request("live/lives_of_trainer").getBody().readUtf8());
        assertTrue(shows(lives, "回放"));
        row((RecyclerView) lives.findViewById(R.id.rv_common_fragment), 0).performClick();
        Intent live = next(teacher);
        assertEquals(LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(51, live.getIntExtra("liveId", 0));
    }
}
