/*
 * Verifies that each kind of home-page banner opens the right screen. In HOME, each banner's
 * action names its target, and its payload is a URL for links or a JSON string carrying an id.
 * home() logs in, serves this data and waits for the trainer's name as the sign that loading has
 * finished. Tests click a banner view and read the next started intent for its class and extras.
 * Course banners first fetch the course and choose the detail screen by its ctype, and the last
 * test does the same for a banner on the listen tab.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 打开轮播图/推广图：按 action 打开网页、课程、文章、直播、问题、老师
 */
@Config(qualifiers = "h2000dp")
public class BannerJumpTest extends AppTest {

    /**
     * Payloads are escaped JSON inside a string; banner holds the carousel's link and question
     * entries, banner2 the course, article and trainer pictures, and banner4 the live picture.
     */
    private static final String HOME = "{\"result\":{"
            + "\"banner\":[{\"id\":1,\"title\":\"春季大促\",\"action\":\"link\",\"payload\":\"https://x.example/spring\"},"
            + "{\"id\":6,\"title\":\"名师答疑\",\"action\":\"question\",\"payload\":\"{\\\"id\\\":\\\"41\\\"}\"}],"
            + "\"banner2\":[{\"id\":2,\"action\":\"course\",\"payload\":\"{\\\"id\\\":\\\"5\\\"}\"},"
            + "{\"id\":3,\"action\":\"article\",\"payload\":\"{\\\"id\\\":\\\"7\\\"}\"},"
            + "{\"id\":4,\"action\":\"trainer\",\"payload\":\"{\\\"id\\\":\\\"11\\\"}\"}],"
            + "\"banner4\":[{\"id\":5,\"action\":\"live\",\"payload\":\"{\\\"id\\\":\\\"8\\\"}\"}],"
            + "\"trainers\":[{\"id\":11,\"name\":\"王老师\"}]}}";

    private MainActivity home() {
        TestLogin.store();
        TestServer.answer("discovery/home", HOME);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waiting for 王老师 ensures the home data, banners included, has been applied before any
        // click.
        await(() -> shows(main, "王老师"));
        return main;
    }

    /**
     * The course banner requests course_product?id=5 before starting anything, so the course
     * answer must be queued before the click.
     */
    private Intent openCourse(final MainActivity main, String course) {
        TestServer.answer("course/course_product", "{\"result\":{\"course\":" + course + "}}");
        main.findViewById(R.id.banner2_largepic).performClick();
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign to a local variable.
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = next(main)) != null);
        assertEquals("/1/course/course_product?id=5", TestServer.request("course/course_product").getPath());
        return started[0];
    }

    @Test
    public void carouselLinkOpensTheWebPageAndQuestionItsDetail() {
        MainActivity main = home();
        // The first child of the carousel is its pager; pager children 0 and 1 are expected to be
        // the link and question banners.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_first_banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent web = next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A link payload is passed unchanged as the URL extra.
        assertEquals("https://x.example/spring", web.getStringExtra("com.selmenix.app.EXTRA_LOAD_URL"));

        pages.getChildAt(1).performClick();
        Intent question = next(main);
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        // The question id comes from the payload as the string "41", not as an int.
        assertEquals("41", question.getStringExtra("id"));
    }

    @Test
    public void promotedVideoCourseOpensCourseDetail() {
        // ctype 1 leads to the video course detail.
        Intent detail = openCourse(home(), "{\"id\":5,\"ctype\":1}");
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void promotedAudioCourseOpensListenDetail() {
        // ctype 2 leads to the listen detail, with the same course id.
        Intent detail = openCourse(home(), "{\"id\":5,\"ctype\":2}");
        assertEquals(ListenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void articleLiveAndTrainerOpenTheirPages() {
        MainActivity main = home();
        // Article, live and trainer banners start their screens without a server request, and each
        // passes its payload id as a string extra.
        main.findViewById(R.id.banner2_toppic).performClick();
        Intent article = next(main);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("7", article.getStringExtra("articleId"));

        main.findViewById(R.id.iv_banner_4).performClick();
        Intent live = next(main);
        assertEquals(LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("8", live.getStringExtra("liveId"));

        main.findViewById(R.id.banner2_belowpic).performClick();
        Intent teacher = next(main);
        assertEquals(TeacherStateActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("11", teacher.getStringExtra("teacherId"));
    }

    @Test
    public void listenTabBannerOpensItsTargetByTouch() {
        TestLogin.store();
        // Reuses the listen-area data and replaces its empty banner list with a single link
        // banner.
        TestServer.answer("course/audio_zone", ListenAreaTest.ZONE.replace("\"banner\":[]",
                "\"banner\":[{\"id\":1,\"action\":\"link\",\"payload\":\"https://x.example/spring\"}]"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Switches to the listen tab, after which curFrag holds that tab's fragment.
        main.findViewById(R.id.main_rb_find).performClick();
        final View tab = main.curFrag.getView();
        await(() -> Ui.text(tab, "第1讲") != null);
        // The banner view's first child holds the pages, and that child's first child is the
        // single banner.
        Ui.tap(((ViewGroup) ((ViewGroup) tab.findViewById(R.id.list_area_banner)).getChildAt(0)).getChildAt(0));
        // Runs pending main-thread work so the activity start triggered by the tap is recorded
        // before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://x.example/spring", web.getStringExtra("com.selmenix.app.EXTRA_LOAD_URL"));
    }
}
