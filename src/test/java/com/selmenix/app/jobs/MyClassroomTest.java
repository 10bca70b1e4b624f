/*
 * Runs CourseActivity under Robolectric to check the purchased-course screen and its three tabs:
 * audio courses, video courses and a seven-day live calendar. Each tab is a
 * CoursePlayPagerFragment, found by its "pos" argument. Each test stubs answers through
 * TestServer, opens the activity on one tab through the "position" extra, and waits until that
 * tab's list is filled. It then checks the text shown, the recorded request, and the Intent
 * started by a tap. The live tests stub has_reminding with one flag per day and then check whether
 * a remindings request follows.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.LiveListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;
import com.selmenix.app.ui.fragment.home.CoursePlayPagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 我的课堂：已购的音频课、视频课和七天直播课表
 */
public class MyClassroomTest extends AppTest {

    /**
     * One course with ctype 2, 12 chapters and progress 40, shared by the audio and video tabs.
     * The audio row is expected to read 共12节 and 已学40%, and a tap on either row passes id 21.
     */
    private static final String MY_COURSES = "{\"result\":{\"marker\":\"m1\",\"hasMore\":false,\"list\":[{\"progress\":40,"
            + "\"course\":{\"id\":21,\"title\":\"情绪管理\",\"ctype\":2,\"chapterNum\":12,\"joinNum\":300}}]}}";

    /**
     * Logs in, stubs my_courses, and builds the activity through setup(). Position 0 leaves the
     * extra out, the same as the plain launch in the empty-list test.
     */
    private CourseActivity open(int position) {
        TestLogin.store();
        TestServer.answer("course/my_courses", MY_COURSES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class);
        if (position > 0) {
            intent.putExtra("position", position);
        }
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    /**
     * Returns the root view of the pager fragment whose "pos" argument matches, and fails with an
     * AssertionError if no such fragment exists. getView() can still be null before the fragment's
     * view exists, and listSize copes with that.
     */
    private static View page(CourseActivity activity, int pos) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CoursePlayPagerFragment && f.getArguments().getInt("pos") == pos) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + pos);
    }

    @Test
    public void audioCourseListOpensTheCourse() {
        final CourseActivity activity = open(0);
        // The condition holds only once the list has an adapter and exactly one laid-out child
        // row.
        await(() -> listSize(page(activity, 0), R.id.rv_common_fragment) == 1);

        View row = ((RecyclerView) page(activity, 0).findViewById(R.id.rv_common_fragment)).getChildAt(0);
        assertEquals("情绪管理", text(row, R.id.title_tv));
        assertEquals("共12节", text(row, R.id.total_num_tv));
        assertEquals("已学40%", text(row, R.id.status_tv));
        RecordedRequest request = TestServer.request("course/my_courses");
        // The audio tab asks for sort=2. It also sends the session that TestLogin.store() leaves,
        // s-7, in the x-user-sess header.
        assertTrue(request.getPath(), request.getPath().contains("sort=2"));
        assertEquals("s-7", request.getHeader("x-user-sess"));

        // A tap on the audio row should start ListenContentActivity with the course id under the
        // full-package extra key.
        Ui.tap(row);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ListenContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void videoTabOpensTheStudyPage() {
        // Opens straight on the video tab, which gets the same stubbed course. Its single row
        // therefore carries id 21 and opens VedioCourseDeActivity under TOTALCOURSEID.
        final CourseActivity activity = open(1);
        await(() -> listSize(page(activity, 1), R.id.rv_common_fragment) == 1);

        Ui.tap(((RecyclerView) page(activity, 1).findViewById(R.id.rv_common_fragment)).getChildAt(0));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VedioCourseDeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra(VedioCourseDeActivity.TOTALCOURSEID, 0));
    }

    @Test
    public void emptyCourseListShowsTheNoDataPicture() {
        TestLogin.store();
        TestServer.answer("course/my_courses", "{\"result\":{\"hasMore\":false,\"list\":[]}}");
        // Built with no Intent, so tab 0 is checked. The wait needs both the request to have gone
        // out and no_data_tv to turn visible, because the empty list alone never reaches a row
        // count.
        final CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        await(() -> TestServer.request("course/my_courses") != null
                && page(activity, 0).findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void liveCalendarListsTheRemindedLivesOfTheDay() {
        // One of the seven day flags is 1, which leads to a remindings request. Its single row has
        // state 2 and id 55.
        TestServer.answer("live/has_reminding", "{\"result\":[1,0,0,0,0,0,0]}");
        TestServer.answer("live/remindings", "{\"result\":{\"list\":[{\"id\":55,\"state\":2,\"title\":\"周末直播课\"}]}}");
        final CourseActivity activity = open(2);
        await(() -> listSize(page(activity, 2), R.id.rv_course) == 1);

        // has_reminding carries a days query parameter, while remindings sends day and
        // timezoneOffset in its request body.
        assertTrue(TestServer.request("live/has_reminding").getPath().contains("days="));
        String form = TestServer.request("live/remindings").getBody().readUtf8();
        assertTrue(form, form.contains("day=") && form.contains("timezoneOffset="));
        View row = ((RecyclerView) page(activity, 2).findViewById(R.id.rv_course)).getChildAt(0);
        assertEquals("周末直播课", text(row, R.id.tv_course_title));
        // With state 2 the time view shows 直播中 instead of a time.
        assertEquals("直播中", text(row, R.id.tv_time));

        // Clicking the remind area starts LivePlayerActivity with the live id 55, its state 2 and
        // decode_type 1.
        row.findViewById(R.id.ll_remind_course).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(55, next.getIntExtra("liveId", 0));
        assertEquals(2, next.getIntExtra("state", 0));
        assertEquals(1, next.getIntExtra("decode_type", 0));
    }

    @Test
    public void dayWithoutLivesOffersTheLiveList() {
        // With all seven flags at 0, the page shows ll_no_course and no remindings request is
        // recorded. btn_go_school then leads to LiveListActivity.
        TestServer.answer("live/has_reminding", "{\"result\":[0,0,0,0,0,0,0]}");
        final CourseActivity activity = open(2);
        await(() -> TestServer.request("live/has_reminding") != null);

        View page = page(activity, 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_course).getVisibility());
        assertEquals(null, TestServer.request("live/remindings"));
        page.findViewById(R.id.btn_go_school).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LiveListActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * 从直播课表切到音频课程再切回来：日历重建后仍是七天，不崩溃
     */
    @Test
    public void liveCalendarKeepsSevenDaysAfterSwitchingTabs() {
        TestServer.answer("live/has_reminding", "{\"result\":[0,0,0,0,0,0,0]}");
        final CourseActivity activity = open(2);
        // Waits for exactly one has_reminding request, so that a count of two later proves the
        // calendar reloaded after the tab came back.
        await(() -> TestServer.requests("live/has_reminding").size() == 1);

        tapTab(activity, "音频课程");
        tapTab(activity, "直播课表");
        await(() -> TestServer.requests("live/has_reminding").size() == 2);

        View page = page(activity, 2);
        // The rebuilt calendar grid must still hold seven day cells.
        assertEquals(7, ((GridView) page.findViewById(R.id.gv_live_course_data)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_course).getVisibility());
    }

    /**
     * 点标签，等ViewPager滑到那一页（Robolectric不画屏幕，滑动要靠画出的帧推进，这里画两帧）
     */
    private static void tapTab(CourseActivity activity, String title) {
        View screen = activity.getWindow().getDecorView();
        Ui.click(screen, title);
        // An off-screen bitmap the size of the decor view gives draw() a canvas. createBitmap
        // rejects a width or height of zero, so the window must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            // Each pass advances the main looper by one second and then draws one frame, which
            // moves the pager scroll on.
            Shadows.shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.draw(canvas);
        }
        settle();
    }

    /**
     * Returns -1 while the page view or the list's adapter is missing, so a wait for a count of 1
     * keeps waiting instead of failing. Otherwise it counts laid-out child views, not adapter
     * items.
     */
    private static int listSize(View page, int id) {
        if (page == null) {
            return -1;
        }
        RecyclerView list = (RecyclerView) page.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getChildCount();
    }

    /**
     * Reads the text of a TextView under root; it throws if the id is absent or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
