/*
 * Checks the store tab of the main screen against canned replies for recommendations, tags and the
 * paged course search. openStore stores a login, registers those replies, opens MainActivity,
 * clicks the store tab and waits until both the expected course and a recommended course are
 * shown, keeping the activity and the tab's root view in fields. Tests tap courses and check the
 * started screens, switch to audio, change sort and category through popups and check each
 * reload's query, scroll to load the next page by marker, and see the failure text when no reply
 * is registered.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 商城（标签3）：推荐课程，音频/视频切换、排序、分类筛选的分页课程列表，进入课程详情
 */
public class StoreTest extends AppTest {

    /**
     * Two recommended courses: 51 is video (ctype 1) with price 0, shown as free; 52 is audio
     * (ctype 2) and opens the listen detail screen.
     */
    private static final String RECOMMENDED = "{\"result\":{\"banner\":[],\"list\":[{\"id\":51,\"title\":\"推荐视频课\",\"ctype\":1,"
            + "\"price\":0,\"originalPrice\":99},{\"id\":52,\"title\":\"推荐音频课\",\"ctype\":2,\"price\":19.9,\"originalPrice\":29.9}]}}";
    /**
     * One category tag, id 4, which the filter test expects as tagId=4.
     */
    private static final String TAGS = "{\"result\":[{\"id\":4,\"name\":\"管理\"}]}";

    private static String page(String marker, boolean hasMore, int id, String title, int ctype) {
        return page(marker, hasMore, id, title, ctype, 1);
    }

    /** 一页课程：第一门叫title，其余count-1门叫“课程n” */
    private static String page(String marker, boolean hasMore, int id, String title, int ctype, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A comma goes before every item but the first, so the list stays valid JSON.
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(id + i).append(",\"title\":\"").append(i == 0 ? title : "课程" + i)
                    .append("\",\"type\":2,\"ctype\":").append(ctype).append(",\"price\":9.9,\"chapterNum\":6,\"joinNum\":88,")
                    .append("\"trainer\":{\"title\":\"讲师\"},\"chapters\":[]}");
        }
        return "{\"result\":{\"marker\":\"" + marker + "\",\"hasMore\":" + hasMore + ",\"list\":[" + list + "]}}";
    }

    /**
     * Set by openStore and read by the tests; store is the tab fragment's root view.
     */
    private MainActivity main;
    private View store;

    private void openStore(String firstPage, String shown) {
        TestLogin.store();
        TestServer.answer("course/recommendations", RECOMMENDED);
        TestServer.answer("course/tags", TAGS);
        TestServer.answer("course/find", firstPage);
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_rb_store).performClick();
        final Fragment tab = main.curFrag;
        // Both texts are waited for because the course list and the recommendations come from
        // separate requests.
        await(() -> tab.getView() != null && Ui.text(tab.getView(), shown) != null && Ui.text(tab.getView(), "推荐音频课") != null);
        store = tab.getView();
    }

    @Test
    public void showsRecommendationsAndVideoCoursesThatOpenTheirDetail() {
        openStore(page("", false, 61, "视频好课", 1), "视频好课");
        // The first load asks for video (ctype=1), sort 2, an empty marker, page size 10 and no
        // tag.
        assertEquals("/1/course/find?ctype=1&sort=2&marker=&limit=10&tagId=", TestServer.request("course/find").getPath());
        assertNotNull(Ui.text(store, "免费"));

        Ui.tap(Ui.text(store, "视频好课"));
        Intent video = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(61, video.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
        // The type extra is 2, the type field of the page item.
        assertEquals(2, video.getIntExtra("com.selmenix.app.EXTRA_COURSE_TYPE", 0));

        Ui.click(store, "推荐音频课");
        Intent audio = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ListenDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(52, audio.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void audioSortAndCategoryFiltersReloadTheList() {
        openStore(page("", false, 61, "视频好课", 1), "视频好课");
        // The audio reload gets its own reply, so the video row must vanish.
        TestServer.answer("course/find", page("", false, 62, "音频好课", 2));
        store.findViewById(R.id.audio_rl).performClick();
        await(() -> Ui.text(store, "音频好课") != null);
        assertNull(Ui.text(store, "视频好课"));
        assertEquals("/1/course/find?ctype=2&sort=2&marker=&limit=10&tagId=", TestServer.request("course/find").getPath());
        // 列表项从视频课换成音频课后，价格和讲师又显示出来
        assertNotNull(Ui.text(store, "¥9.9"));
        assertNotNull(Ui.text(store, "讲师"));

        store.findViewById(R.id.total_sort).performClick();
        choose("热度");
        // Picking the sort item reloads with sort=3; waiting on the path avoids reading the
        // earlier request.
        await(() -> TestServer.request("course/find").getPath().contains("sort=3"));
        assertEquals("热度", ((TextView) store.findViewById(R.id.total_sort)).getText().toString());

        store.findViewById(R.id.kind_select).performClick();
        choose("管理");
        await(() -> TestServer.request("course/find").getPath().endsWith("tagId=4"));
        // The category keeps ctype 2 and sort 3, resets the marker to empty and adds tagId=4.
        assertEquals("/1/course/find?ctype=2&sort=3&marker=&limit=10&tagId=4", TestServer.request("course/find").getPath());
        assertEquals("管理", ((TextView) store.findViewById(R.id.kind_select)).getText().toString());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() {
        openStore(page("m2", true, 61, "视频好课", 1, 10), "视频好课");
        // The first page has ten courses and hasMore with marker m2, enough rows to scroll; the
        // next reply is a single course.
        TestServer.answer("course/find", page("", false, 81, "下一页的课", 1));
        final View scroll = store.findViewById(R.id.stick_header_scroll);
        scroll.scrollTo(0, 100000);
        await(() -> {
            // Scrolling again on each poll reaches the bottom even after the list grows.
            scroll.scrollTo(0, 100000);
            return Ui.text(store, "下一页的课") != null;
        });
        assertTrue(TestServer.request("course/find").getPath().contains("marker=m2"));
        // The first page stays shown, so the new page is added to it rather than replacing it.
        assertNotNull(Ui.text(store, "视频好课"));
    }

    @Test
    public void unreachableServerShowsTheFailurePage() {
        TestLogin.store();
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_rb_store).performClick();
        final Fragment tab = main.curFrag;
        // No replies are registered, so the requests fail and the tab shows the network failure
        // text.
        await(() -> Ui.text(tab.getView(), "网络连接失败，请检查网络") != null);
    }

    /**
     * Takes the latest popup Robolectric recorded, waits for the item to show in it, clicks it and
     * expects the popup to close.
     */
    private void choose(String item) {
        final PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await(() -> Ui.text(popup.getContentView(), item) != null);
        Ui.click(popup.getContentView(), item);
        assertTrue(!popup.isShowing());
    }
}
