/*
 * Checks paging of the audio column list. Two canned pages are queued, and the test scrolls to the
 * end until the second page's item appears. It then verifies that the follow-up request carried
 * the first page's marker, taps the first column and inspects the course detail intent that was
 * started.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.listen_area.SpecialOrderMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * 音频专栏列表：分页浏览，进入课程详情
 */
public class AudioColumnsTest extends AppTest {

    /** 一页专栏：id 从 first 到 last */
    private static String page(String marker, boolean hasMore, int first, int last) {
        StringBuilder list = new StringBuilder();
        for (int id = first; id <= last; id++) {
            // A comma goes before every item but the first, so page("11", false, 11, 11) yields a
            // one-element list.
            list.append(id == first ? "" : ",").append("{\"id\":").append(id).append(",\"type\":1,\"title\":\"专栏").append(id)
                    .append("\",\"price\":9.9,\"trainer\":{\"title\":\"讲师\"}}");
        }
        return "{\"result\":{\"marker\":\"" + marker + "\",\"hasMore\":" + hasMore + ",\"list\":[" + list + "]}}";
    }

    @Test
    public void columnsArePagedAndOpenTheirCourse() {
        TestLogin.store();
        // Answers are served in order: the first request gets columns 1 to 10 with marker 10 and
        // hasMore true, and the second gets column 11 with hasMore false.
        TestServer.answers("course/audio_courses", page("10", true, 1, 10), page("11", false, 11, 11));
        SpecialOrderMoreActivity activity = Robolectric.setupActivity(SpecialOrderMoreActivity.class);
        View root = activity.getWindow().getDecorView();
        await(() -> Ui.text(root, "专栏1") != null);

        final RecyclerView list = (RecyclerView) root.findViewById(R.id.rv);
        // Re-scrolls to the current last item on every check, because the item count grows once
        // the second page arrives.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Ui.text(list, "专栏11") != null;
        });
        // The second request body reuses the first page's marker together with a page size of 10.
        assertEquals("marker=10&limit=10", TestServer.requests("course/audio_courses").get(1).getBody().readUtf8());

        // Scrolls back so that column 1 is bound to a view before it is tapped.
        list.scrollToPosition(0);
        await(() -> Ui.text(list, "专栏1") != null);
        Ui.tap(Ui.text(list, "专栏1"));
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }
}
