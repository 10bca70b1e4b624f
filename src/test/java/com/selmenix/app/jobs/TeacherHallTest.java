/*
 * Exercises the teacher hall tab of MainActivity against canned TestServer answers. hall() stores
 * a login, queues a tag list and a first teacher page, opens the activity, clicks main_rb_live and
 * waits until the tag is shown and find_all has been requested. page() builds each list answer in
 * the marker/hasMore/list shape, so a test can feed a first and a later page and then check the
 * form body that was sent, including marker and limit=10. The last test queues no answers and
 * expects the network-error text.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static com.selmenix.app.jobs.SeeAndTap.row;
import static com.selmenix.app.jobs.SeeAndTap.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 浏览名师堂（第二个标签）：老师标签、按标签筛选、分页加载、进入老师主页
 */
public class TeacherHallTest extends AppTest {

    /**
     * Builds one page answer. The name at index n gets id 11 + n, so page("m1", false, "王老师",
     * "李老师") gives ids 11 and 12, and the first test reads 12 back as the teacherId extra. With no
     * names the list is empty.
     */
    private static String page(String marker, boolean hasMore, String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // A comma goes only before items after the first, which keeps the JSON array valid.
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(11 + i).append(",\"name\":\"").append(names[i])
                    .append("\",\"title\":\"讲师\"}");
        }
        return "{\"result\":{\"marker\":\"" + marker + "\",\"hasMore\":" + hasMore + ",\"list\":[" + list + "]}}";
    }

    /**
     * Both answers are queued before the activity is built and the tab is clicked, so the first
     * tag and teacher loads find them.
     */
    private MainActivity hall(String firstPage) {
        TestLogin.store();
        TestServer.answer("trainer/tags", "{\"result\":[{\"id\":3,\"name\":\"情绪\"}]}");
        TestServer.answer("trainer/find_all", firstPage);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_rb_live).performClick();
        // The wait covers both the tag name and the first find_all request, so callers can read
        // that request's body right away.
        await(() -> shows(main, "情绪") && TestServer.request("trainer/find_all") != null);
        return main;
    }

    private RecyclerView teachers(MainActivity main) {
        // This only works after hall(), while curFrag is the hall fragment that owns the rv list.
        return (RecyclerView) main.curFrag.getView().findViewById(R.id.rv);
    }

    @Test
    public void hallShowsTagsAndTeachersAndOpensATeacher() {
        final MainActivity main = hall(page("m1", false, "王老师", "李老师"));
        await(() -> shows(main, "李老师"));
        assertTrue(shows(main, "全部"));
        assertTrue(shows(main, "王老师"));
        // The first load sends an empty marker and a page size of 10.
        assertEquals("marker=&limit=10", TestServer.request("trainer/find_all").getBody().readUtf8());

        // Row 1 is the second teacher, whose id is 12 in the page built above.
        row(teachers(main), 1).performClick();
        Intent teacher = next(main);
        assertEquals(TeacherStateActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("12", teacher.getStringExtra("teacherId"));

        main.curFrag.getView().findViewById(R.id.search_iv).performClick();
        assertEquals(HomeSearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void tagShowsOnlyItsTeachers() {
        final MainActivity main = hall(page("", false, "王老师"));
        await(() -> shows(main, "王老师"));
        // This is queued after the first page is shown, so the find_by_tag answer serves only the
        // tag click.
        TestServer.answer("trainer/find_by_tag", page("", false, "情绪老师"));
        RecyclerView tags = (RecyclerView) main.curFrag.getView().findViewById(R.id.horizontal_rv);
        // Row 1 should be the tag with id 3 from hall()'s answer, which the request body below
        // confirms.
        row(tags, 1).performClick();
        await(() -> shows(main, "情绪老师"));
        assertEquals("tagId=3&marker=&limit=10", TestServer.request("trainer/find_by_tag").getBody().readUtf8());
        assertFalse(shows(main, "王老师"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        String[] names = new String[20];
        for (int i = 0; i < names.length; i++) {
            names[i] = "老师" + i;
        }
        // Twenty rows with hasMore true and marker m1, so reaching the end must request a second
        // page with that marker.
        final MainActivity main = hall(page("m1", true, names));
        await(() -> shows(main, "老师0"));
        // The last row must not be on screen yet, so that only the scroll below can trigger the
        // next load.
        assertFalse(shows(main, "老师19"));
        assertEquals("marker=&limit=10", TestServer.request("trainer/find_all").getBody().readUtf8());

        TestServer.answer("trainer/find_all", page("", false, "第二页老师"));
        teachers(main).scrollToPosition(19);
        // 21 is the 20 first-page rows plus the one second-page row.
        await(() -> teachers(main).getAdapter().getItemCount() == 21);
        assertEquals("marker=m1&limit=10", TestServer.request("trainer/find_all").getBody().readUtf8());
        // Scrolls the new row into view so shows() can find its text.
        teachers(main).scrollToPosition(20);
        await(() -> shows(main, "第二页老师"));
    }

    @Test
    public void failedLoadShowsTheNetworkError() {
        // No tag or find_all answers are queued here, so the hall's loads fail.
        TestLogin.store();
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_rb_live).performClick();
        await(() -> shows(main.curFrag.getView(), "网络连接失败，请检查网络"));
    }
}
