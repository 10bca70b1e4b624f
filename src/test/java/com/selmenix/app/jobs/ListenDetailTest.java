/*
 * Checks the audio course detail page for the course states built by course(price, purchased):
 * priced and unbought, bought, and free. open() stores the login, registers the
 * course/course_product answer, starts ListenDetailActivity for course 11, and waits for the title
 * and the first chapter. The tests then check price labels, the button text and where it leads,
 * and whether tapping a chapter plays it or asks for purchase. Player.reset() runs first, so no
 * track from another test is playing.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestServer;
import com.selmenix.app.TestLogin;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.order_comfir.OnLineOrderComActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 音频课程详情：价格、目录，试听免费章节，购买/查看课程
 */
public class ListenDetailTest extends AppTest {

    /**
     * Chapter "201" is free and lasts 240 seconds. Chapter "202" is paid and lasts 600 seconds.
     * free is a string flag, "1" or "0".
     */
    static final String CHAPTERS = "[{\"id\":\"201\",\"title\":\"开篇\",\"free\":\"1\",\"parts\":[{\"id\":601,\"rtype\":2,"
            + "\"resource\":{\"id\":\"r201\",\"url\":\"http://media.test/201.mp3\",\"duration\":240,\"size\":1024}}]},"
            + "{\"id\":\"202\",\"title\":\"正文\",\"free\":\"0\",\"parts\":[{\"id\":602,\"rtype\":2,"
            + "\"resource\":{\"id\":\"r202\",\"url\":\"http://media.test/202.mp3\",\"duration\":600,\"size\":2048}}]}]";

    /**
     * price is joined as a Java double, so 0 becomes 0.0 and 19.9 stays 19.9. purchased is 0 or 1.
     */
    static String course(double price, int purchased) {
        return "{\"result\":{\"purchased\":" + purchased + ",\"course\":{\"id\":11,\"title\":\"早起的力量\",\"type\":1,\"ctype\":2,"
                + "\"price\":" + price + ",\"originalPrice\":29.9,\"hit\":95,\"img\":\"c.png\",\"detail\":\"<p>d</p>\","
                + "\"trainer\":{\"id\":3,\"name\":\"王老师\",\"avatar\":\"t.png\",\"title\":\"讲师\",\"courseNum\":4,\"fansNum\":10,"
                + "\"settings\":{\"questionMinCoin\":5}},\"chapters\":" + CHAPTERS + "}}}";
    }

    private ListenDetailActivity activity;

    @Before
    public void freshPlayer() {
        Player.reset();
    }

    private View open(String courseJson) {
        TestLogin.store();
        TestServer.answer("course/course_product", courseJson);
        Intent intent = new Intent().putExtra("com.selmenix.app.EXTRA_COURSE_ID", 11);
        activity = Robolectric.buildActivity(ListenDetailActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Waits for both the title and the first chapter, so the header and the chapter list are
        // bound.
        await(() -> Ui.text(root, "早起的力量") != null && Ui.text(root, "开篇") != null);
        return root;
    }

    @Test
    public void paidCourseShowsPriceAndPlaysTheFreeChapter() {
        // 240000 ms matches the free chapter's 240 seconds, so the shadow player can play it.
        Player.declare("http://media.test/201.mp3", 240000);
        View root = open(course(19.9, 0));
        assertEquals("/1/course/course_product?id=11", TestServer.request("course/course_product").getPath());
        assertNotNull(Ui.text(root, "¥19.9"));
        // Two chapters give "共2节". Price 19.9 shows as "¥19.9" and as "购买¥19.9" on the button.
        assertNotNull(Ui.text(root, "共2节"));
        assertNotNull(Ui.text(root, "王老师"));
        // 时长的秒数补足两位：240 秒是 04:00
        assertNotNull(Ui.text(root, "04:00"));
        assertEquals("购买¥19.9", ((TextView) root.findViewById(R.id.tv_apply_course)).getText().toString());

        Ui.click(root, "开篇");
        await(() -> PlayService.getPlayService().isPlaying());
        assertEquals("201", PlayService.getPlayService().getPlayingMusic().getId());
        View bar = Ui.shown(root, R.id.music_play_ll);
        assertEquals("开篇", ((TextView) bar.findViewById(R.id.audio_name)).getText().toString());
        assertEquals("早起的力量", ((TextView) bar.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void paidChapterAsksToBuyFirst() {
        View root = open(course(19.9, 0));
        // In an unbought course, the paid chapter only raises a toast, and nothing reaches
        // PlayService.
        Ui.click(root, "正文");
        assertEquals("请先购买课程!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, PlayService.getPlayService().getPlayingMusic());
    }

    @Test
    public void buyOpensTheOrderForAnOnlineCourse() {
        View root = open(course(19.9, 0));
        root.findViewById(R.id.tv_apply_course).performClick();
        Intent order = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OnLineOrderComActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the course id as the String "11".
        assertEquals("11", order.getStringExtra("courseId"));
    }

    @Test
    public void purchasedCourseOpensItsContent() {
        View root = open(course(19.9, 1));
        TextView apply = (TextView) root.findViewById(R.id.tv_apply_course);
        // purchased 1 turns the button into "查看课程", which opens the content page with the int id
        // 11.
        assertEquals("查看课程", apply.getText().toString());
        apply.performClick();
        Intent content = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ListenContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(11, content.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void freeCourseCountsAsPurchasedWithoutTryButton() {
        // Price 0 with purchased 0 still gives "查看课程", and the try-listen button is GONE.
        View root = open(course(0, 0));
        assertEquals("查看课程", ((TextView) root.findViewById(R.id.tv_apply_course)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_try_listen).getVisibility());
    }
}
