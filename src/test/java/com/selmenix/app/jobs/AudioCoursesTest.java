/*
 * Exercises the all-audio-courses screen. open queues the tag list and a first course page, starts
 * the activity and waits for a given title. Tests then check the tabs built from the tags, how
 * items render, sorting chosen through a popup, and marker-based paging. Requests are checked by
 * URL path, which carries ctype, sort, marker, limit and tagId as query parameters.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 全部音频课程：按分类标签分页浏览，按热度/时间排序，进入课程详情
 */
public class AudioCoursesTest extends AppTest {

    /**
     * Two tags; the screen adds a leading 全部 tab, which gives three tabs with 销售 at index 2.
     */
    private static final String TAGS = "{\"result\":[{\"id\":4,\"name\":\"管理\"},{\"id\":5,\"name\":\"销售\"}]}";

    /**
     * Builds a one-course page; price 0 is shown as 免费 and 9.9 as ¥9.9, and chapterNum feeds the
     * 课节数 text.
     */
    private static String page(String marker, boolean hasMore, int id, String title, double price) {
        return "{\"result\":{\"marker\":\"" + marker + "\",\"hasMore\":" + hasMore + ",\"list\":[{\"id\":" + id + ",\"title\":\"" + title
                + "\",\"ctype\":2,\"price\":" + price + ",\"chapterNum\":6,\"joinNum\":88,\"trainer\":{\"title\":\"讲师\"},"
                + "\"chapters\":[{\"id\":\"1\",\"free\":\"1\"}]}]}}";
    }

    private FreeListenListMoreActivity activity;
    private View root;

    /**
     * Both answers are queued before the activity starts so that its first requests find them.
     */
    private void open(String firstPage, String shown) {
        TestLogin.store();
        TestServer.answer("course/tags", TAGS);
        TestServer.answer("course/find", firstPage);
        activity = Robolectric.setupActivity(FreeListenListMoreActivity.class);
        root = activity.getWindow().getDecorView();
        await(() -> Ui.text(root, shown) != null);
    }

    @Test
    public void tagTabsListCoursesThatOpenTheirDetail() {
        open(page("", false, 41, "高效沟通", 9.9), "高效沟通");
        TabLayout tabs = (TabLayout) root.findViewById(R.id.tl_teacher_state);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("销售", tabs.getTabAt(2).getText().toString());
        // The first load uses sort=2 and an empty marker, and carries no tagId for the 全部 tab.
        assertTrue(TestServer.request("course/find").getPath().contains("ctype=2&sort=2&marker=&limit=10"));
        assertNotNull(Ui.text(root, "¥9.9"));
        assertNotNull(Ui.text(root, "课节数: 6"));

        Ui.tap(Ui.text(root, "高效沟通"));
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ListenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void sortingTheSelectedTagReloadsIt() {
        open(page("", false, 41, "高效沟通", 0), "高效沟通");
        assertNotNull(Ui.text(root, "免费"));
        ((TabLayout) root.findViewById(R.id.tl_teacher_state)).getTabAt(1).select();
        // After tab 1 is selected, the test waits for a request ending in tagId=5 and only then
        // queues the page that the sort reload should receive.
        await(() -> TestServer.request("course/find").getPath().endsWith("tagId=5"));
        TestServer.answer("course/find", page("", false, 42, "团队管理", 19.9));

        root.findViewById(R.id.filter_iv).performClick();
        PopupWindow sort = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await(() -> Ui.text(sort.getContentView(), "热度") != null);
        int[] at = new int[2];
        // Checks that the popup entry starts left of the root's right edge, so it is on screen and
        // can be tapped.
        Ui.text(sort.getContentView(), "热度").getLocationOnScreen(at);
        assertTrue("热度 off the screen at x=" + at[0], at[0] < root.getWidth());
        Ui.click(sort.getContentView(), "热度");
        // Choosing 热度 reloads with sort=3 and tagId=4, and the popup is closed afterwards.
        await(() -> "/1/course/find?ctype=2&sort=3&marker=&limit=10&tagId=4".equals(TestServer.request("course/find").getPath())
                && Ui.text(root, "团队管理") != null);
        assertTrue(!sort.isShowing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageWithTheMarker() {
        // hasMore true with marker m2 means the next page request must carry marker=m2.
        open(page("m2", true, 41, "高效沟通", 9.9), "高效沟通");
        await(() -> TestServer.request("course/find").getPath().contains("marker=m2"));
        // Queued only after the marker request has been seen; this last page has hasMore false.
        TestServer.answer("course/find", page("", false, 43, "时间管理", 9.9));
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.rv_common_fragment);
        // Re-scrolls on every check because the list grows when the next page is appended.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Ui.text(list, "时间管理") != null;
        });
        // Scrolling back confirms that the first page's item is still in the list after the
        // append.
        list.scrollToPosition(0);
        await(() -> Ui.text(list, "高效沟通") != null);
    }
}
