/*
 * Checks FlatVideoActivity, which plays one lesson and shows its title, summary, teacher, related
 * courses, and like and collect buttons. A lesson from a course is loaded through course/part,
 * course/course_of_part and course/find_relevant; a standalone lesson is loaded through
 * course/opart and find_relevant. Each test answers the endpoints it needs on TestServer before
 * launching, because the activity sends its requests during setup. It then waits for the related
 * list or a toast before reading requests back. The address handed to the player is read from the
 * ListGSYVideoPlayer's url field by reflection.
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
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/**
 * 观看视频课时或专属课（散课）：播放地址、老师、相关课程、点赞和收藏
 */
public class VideoLessonTest extends AppTest {

    /**
     * One related course with id 22. A single row in the related list marks that this reply has
     * been applied.
     */
    private static final String RELEVANT = "{\"result\":[{\"id\":22,\"title\":\"相关课程\",\"ctype\":1,\"price\":99,"
            + "\"trainer\":{\"name\":\"王老师\",\"title\":\"心理咨询师\"}}]}";

    /**
     * 如同课程目录（VedioCourseDeActivity）打开一个视频课时
     */
    private FlatVideoActivity openPart() {
        TestLogin.store();
        // collected 0 makes the lesson start uncollected, so the first collect click sends
        // cancel=0. The reply's url differs from the url extra so the test can tell which one
        // reaches the player.
        TestServer.answer("course/part", "{\"result\":{\"id\":301,\"title\":\"认识情绪 1\",\"summary\":\"情绪从哪里来\","
                + "\"collected\":0,\"resource\":{\"url\":\"http://v.example/301-hd.mp4\",\"duration\":600}}}");
        TestServer.answer("course/course_of_part", "{\"result\":{\"id\":21,\"title\":\"情绪管理\","
                + "\"trainer\":{\"name\":\"王老师\",\"title\":\"心理咨询师\"}}}");
        TestServer.answer("course/find_relevant", RELEVANT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlatVideoActivity.class);
        intent.putExtra("partId", "301");
        intent.putExtra("id", "301");
        intent.putExtra("url", "http://v.example/301.mp4");
        intent.putExtra("chapterId", "81");
        intent.putExtra("totalCourseid", 21);
        final FlatVideoActivity activity = Robolectric.buildActivity(FlatVideoActivity.class, intent).setup().get();
        // Waits for the single related row before asserting on requests and views.
        await(() -> relevant(activity).getChildCount() == 1);
        return activity;
    }

    @Test
    public void courseLessonPlaysItsVideoWithTeacherAndRelatedCourses() {
        FlatVideoActivity activity = openPart();
        // The id and partId extras are both 301, so either could supply this id. src=1 is part of
        // the course-lesson request.
        assertEquals("/1/course/part?id=301&src=1", TestServer.request("course/part").getPath());
        // The player gets the url from the course/part reply (301-hd.mp4), not the 301.mp4 extra.
        assertEquals("http://v.example/301-hd.mp4", url(activity));
        assertEquals("认识情绪 1", text(activity, R.id.title_tv));
        assertEquals("情绪从哪里来", text(activity, R.id.summary_tv));
        assertEquals("王老师", text(activity, R.id.tv_name));
        // trainer_ll is visible because the course_of_part reply includes a trainer.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trainer_ll).getVisibility());
        assertEquals("/1/course/course_of_part?partId=301", TestServer.request("course/course_of_part").getPath());
        // courseId 21 matches both the totalCourseid extra and the course_of_part reply's id.
        // limit is 10 in both tests that check this request.
        assertEquals("/1/course/find_relevant?courseId=21&partId=301&limit=10",
                TestServer.request("course/find_relevant").getPath());

        View row = relevant(activity).getChildAt(0);
        assertEquals("相关课程", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        Ui.tap(row);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The related row's id 22 is passed as an int under the package-qualified EXTRA_COURSE_ID
        // key.
        assertEquals(22, next.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void likeAndCollectTheLesson() {
        FlatVideoActivity activity = openPart();
        TestServer.answer("course/favor_part", "{\"result\":\"ok\"}");
        TestServer.answer("course/collect", "{\"result\":\"ok\"}");

        activity.findViewById(R.id.favor_tv).performClick();
        await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // A like is keyed by partId 301 and sent with cancel=0.
        assertEquals("/1/course/favor_part?partId=301&cancel=0", TestServer.request("course/favor_part").getPath());

        activity.findViewById(R.id.collection_tv).performClick();
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Collect toggles. Starting from collected 0, the first click sends cancel=0 and toasts
        // 已收藏; the second sends cancel=1 and toasts 取消收藏. A course lesson sends rtype=1.
        assertEquals("/1/course/collect?rtype=1&rid=301&cancel=0", TestServer.request("course/collect").getPath());

        activity.findViewById(R.id.collection_tv).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/1/course/collect?rtype=1&rid=301&cancel=1", TestServer.request("course/collect").getPath());
    }

    @Test
    public void standaloneLessonLoadsTheOpart() {
        TestLogin.store();
        TestServer.answer("course/opart", "{\"result\":{\"id\":901,\"title\":\"五分钟放松\",\"collected\":1,"
                + "\"resource\":{\"url\":\"http://v.example/o901.mp4\"}}}");
        TestServer.answer("course/find_relevant", RELEVANT);
        // 如同“轻松一刻”列表（RelaxFragment）打开一节散课
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlatVideoActivity.class);
        // This intent has id, partId and customer but no url, chapterId or totalCourseid. With it
        // the screen loads course/opart and never course/part.
        intent.putExtra("id", "901");
        intent.putExtra("partId", "901");
        intent.putExtra("customer", "901");
        final FlatVideoActivity activity = Robolectric.buildActivity(FlatVideoActivity.class, intent).setup().get();
        await(() -> relevant(activity).getChildCount() == 1);

        assertEquals("/1/course/opart?id=901", TestServer.request("course/opart").getPath());
        assertEquals(null, TestServer.request("course/part"));
        assertEquals("http://v.example/o901.mp4", url(activity));
        assertEquals("五分钟放松", text(activity, R.id.title_tv));
        // With no course, courseId is sent empty, while partId still carries 901.
        assertEquals("/1/course/find_relevant?courseId=&partId=901&limit=10",
                TestServer.request("course/find_relevant").getPath());

        TestServer.answer("course/collect", "{\"result\":\"ok\"}");
        activity.findViewById(R.id.collection_tv).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The opart reply has collected 1, so the first click already cancels. A standalone lesson
        // sends rtype=11.
        assertEquals("/1/course/collect?rtype=11&rid=901&cancel=1", TestServer.request("course/collect").getPath());
    }

    @Test
    public void serverErrorIsShown() {
        TestLogin.store();
        TestServer.answer("course/part", "{\"error\":{\"code\":404,\"msg\":\"课时不存在\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlatVideoActivity.class);
        intent.putExtra("partId", "399");
        intent.putExtra("url", "http://v.example/399.mp4");
        // Only the failing course/part is answered, and the test expects the server's msg as a
        // toast.
        Robolectric.buildActivity(FlatVideoActivity.class, intent).setup();
        await(() -> "课时不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * 播放器（替身）收到的地址
     */
    private static String url(FlatVideoActivity activity) {
        ListGSYVideoPlayer player = (ListGSYVideoPlayer) activity.findViewById(R.id.lgs_player);
        // The field is private on the player, so ReflectionHelpers reads it directly.
        return ReflectionHelpers.getField(player, "url");
    }

    private static RecyclerView relevant(FlatVideoActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv);
    }

    private static String text(FlatVideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
