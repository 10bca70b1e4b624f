/*
 * Robolectric tests for CourseDetailActivity. The page is opened with a course id and type extra
 * and is fed course_product and find_relevant answers from TestServer. The tests check the tab
 * layout, the price, the chapter count, the trainer, and what the apply button does for an unpaid,
 * paid, free or offline course. They also check that catalogue items launch the video player, the
 * audio player, exercises or notes with the right extras. One test checks that a destroyed page
 * stops reacting to the bottom player observer.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.order_comfir.OnLineOrderComActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 视频/线下课程详情：价格、目录里的视频与音频、相关课程，购买或进入已购课程
 */
public class CourseDetailTest extends AppTest {

    /**
     * Chapter 801 is free and holds four parts with rtypes 2, 3, 6 and 7. Chapter 802 has no
     * parts. The two chapters produce the "共2节" count.
     */
    private static final String CHAPTERS = "[{\"id\":\"801\",\"title\":\"导论\",\"free\":\"1\",\"parts\":["
            + "{\"id\":901,\"rtype\":2,\"resource\":{\"id\":\"v1\",\"url\":\"http://media.test/901.mp4\",\"duration\":600}},"
            + "{\"id\":902,\"rtype\":3,\"resource\":{\"id\":\"a1\",\"url\":\"http://media.test/902.mp3\",\"duration\":300}},"
            + "{\"id\":903,\"rtype\":6,\"resource\":{}},{\"id\":904,\"rtype\":7,\"resource\":{}}]},"
            + "{\"id\":\"802\",\"title\":\"实践\",\"free\":\"0\"}]";

    /**
     * Builds a course_product reply for course 71. type, state, price and purchased vary per test.
     * Because price is a double, 199 is rendered as "199.0".
     */
    private static String course(int type, int state, double price, int purchased) {
        return "{\"result\":{\"purchased\":" + purchased + ",\"course\":{\"id\":71,\"title\":\"领导力训练营\",\"type\":" + type
                + ",\"state\":" + state + ",\"ctype\":1,\"price\":" + price + ",\"originalPrice\":299,\"hit\":12,\"img\":\"v.png\","
                + "\"detail\":\"<p>d</p>\",\"trainer\":{\"id\":3,\"name\":\"王老师\",\"avatar\":\"t.png\",\"title\":\"讲师\",\"courseNum\":4,"
                + "\"fansNum\":10,\"settings\":{\"questionMinCoin\":5}},\"chapters\":" + CHAPTERS + "}}}";
    }

    private ActivityController<CourseDetailActivity> controller;
    private CourseDetailActivity activity;
    private View root;

    /**
     * Both answers are queued before the activity is built, because the page requests them during
     * setup. The method returns once the course title is shown.
     */
    private void open(String courseJson, int courseType) {
        TestLogin.store();
        TestServer.answer("course/course_product", courseJson);
        TestServer.answer("course/find_relevant", "{\"result\":[{\"id\":72,\"title\":\"相关音频课\",\"ctype\":2,\"price\":0,"
                + "\"trainer\":{\"title\":\"讲师\"}}]}");
        Intent intent = new Intent().putExtra("com.selmenix.app.EXTRA_COURSE_ID", 71).putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", courseType);
        controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        activity = controller.get();
        root = activity.getWindow().getDecorView();
        await(() -> Ui.text(root, "领导力训练营") != null);
    }

    private TextView apply() {
        return (TextView) root.findViewById(R.id.tv_apply_course);
    }

    private Intent next() {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlineCourseShowsItsDetailAndBuyOpensTheOrder() {
        open(course(1, 1, 199, 0), 1);
        assertEquals("/1/course/course_product?id=71", TestServer.request("course/course_product").getPath());
        TabLayout tabs = (TabLayout) root.findViewById(R.id.tab_course_detail);
        assertEquals(3, tabs.getTabCount());
        assertEquals("目录", tabs.getTabAt(1).getText().toString());
        assertNotNull(Ui.text(root, "¥199.0"));
        assertNotNull(Ui.text(root, "共2节"));
        assertNotNull(Ui.text(root, "王老师"));
        // For an unpaid course priced above zero, the button label is 购买 followed by the same
        // price string.
        assertEquals("购买¥199.0", apply().getText().toString());

        apply().performClick();
        Intent order = next();
        assertEquals(OnLineOrderComActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("71", order.getStringExtra("courseId"));
    }

    /** 关掉的详情页不再跟着播放器更新 */
    @Test
    public void closedPageNoLongerFollowsThePlayer() {
        open(course(1, 1, 199, 0), 1);
        // After destroy, the test hides the music bar itself and then notifies the observer. If
        // the page were still registered, the notification would change the bar, so a bar that
        // stays GONE shows the page has unsubscribed.
        controller.pause().stop().destroy();
        View musicBar = root.findViewById(R.id.music_play_ll);
        musicBar.setVisibility(View.GONE);
        PlayerObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_BOTTOM_PLAY);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, musicBar.getVisibility());
    }

    @Test
    public void purchasedCourseOpensTheClassroom() {
        open(course(1, 1, 199, 1), 1);
        assertEquals("查看课程", apply().getText().toString());
        apply().performClick();
        Intent classroom = next();
        assertEquals(VedioCourseDeActivity.class.getName(), classroom.getComponent().getClassName());
        assertEquals(71, classroom.getIntExtra("totalCourseid", 0));
    }

    @Test
    public void freeCourseCountsAsPurchased() {
        // A price of 0 with purchased 0 still gives the purchased label.
        open(course(1, 1, 0, 0), 1);
        assertEquals("查看课程", apply().getText().toString());
    }

    @Test
    public void offlineCourseWithoutSeatsSaysSo() {
        // Type 2 with state 2 shows two tabs, and the apply button only toasts 暂无席位 without
        // starting an activity.
        open(course(2, 2, 199, 0), 2);
        TabLayout tabs = (TabLayout) root.findViewById(R.id.tab_course_detail);
        assertEquals(2, tabs.getTabCount());
        assertEquals("相关课程", tabs.getTabAt(1).getText().toString());
        apply().performClick();
        assertEquals("暂无席位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogueOpensTheVideoAndAudioPlayers() {
        open(course(1, 1, 199, 1), 1);
        final ExpandableListView catalogue = (ExpandableListView) root.findViewById(R.id.live_exp);
        await(() -> Ui.text(catalogue, "导论") != null);
        View chapter = Ui.text(catalogue, "导论");
        // Climbs from the title text to the catalogue's direct child, because getPositionForView
        // needs that row to find the group to expand.
        while (chapter.getParent() != catalogue) {
            chapter = (View) chapter.getParent();
        }
        catalogue.performItemClick(chapter, catalogue.getPositionForView(chapter), 0);
        await(() -> Ui.text(catalogue, "平面视频") != null);

        Ui.click(catalogue, "平面视频");
        Intent video = next();
        assertEquals(FlatVideoActivity.class.getName(), video.getComponent().getClassName());
        // The part id is passed as a String, while the course id is passed as an int.
        assertEquals("901", video.getStringExtra("partId"));
        assertEquals("http://media.test/901.mp4", video.getStringExtra("url"));
        assertEquals(71, video.getIntExtra("totalCourseid", 0));

        Ui.click(catalogue, "潜意识CD");
        Intent audio = next();
        assertEquals(MusicMp3Activity.class.getName(), audio.getComponent().getClassName());
        assertEquals("902", audio.getStringExtra("partId"));

        // 习题和笔记按所在章节取
        Ui.click(catalogue, "课程习题");
        // Both the exercise item and the note item pass their chapter's id, 801, not a part id.
        assertEquals("801", next().getStringExtra("chapterId"));
        Ui.click(catalogue, "课程笔记");
        assertEquals("801", next().getStringExtra("chapterId"));
    }

    @Test
    public void relatedCoursesOpenTheirDetail() {
        open(course(1, 1, 199, 0), 1);
        ((TabLayout) root.findViewById(R.id.tab_course_detail)).getTabAt(2).select();
        await(() -> Ui.text(root, "相关音频课") != null);
        // partId is sent empty and limit is 10 when the request is made from a course page.
        assertEquals("/1/course/find_relevant?courseId=71&partId=&limit=10", TestServer.request("course/find_relevant").getPath());
        Ui.click(root, "相关音频课");
        Intent related = next();
        assertEquals(ListenDetailActivity.class.getName(), related.getComponent().getClassName());
        // The related course has ctype 2 and opens the audio detail screen with its own id, 72.
        assertEquals(72, related.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }
}
