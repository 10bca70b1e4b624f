/*
 * Drives the relax-lessons screen against canned server replies. open stores a login, registers
 * replies for the tag list and for one page of lessons, then builds RelaxActivity through its
 * whole lifecycle. firstTabList finds the list inside the first tab's fragment, so a test can wait
 * until it has rows and then check tab titles, request bodies and the video screen a tapped row
 * starts. The second test replies with hasMore true, so the screen asks for a following page whose
 * body must carry the marker from the first reply.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.relax.RelaxActivity;
import com.selmenix.app.ui.fragment.RelaxFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

/**
 * 浏览“轻松一刻”短课：按标签分页，点一节打开视频页
 */
public class RelaxLessonsTest extends AppTest {

    /**
     * Two tags give two tabs in this order; ids 5 and 6 are what later request bodies carry as
     * tagId.
     */
    private static final String TAGS = "{\"result\":{\"tags\":[{\"id\":5,\"name\":\"冥想\"},{\"id\":6,\"name\":\"音乐\"}]}}";

    /**
     * One page with marker m2 and a single lesson, 901; hasMore decides whether another page is
     * asked for, so true leads to a request carrying marker=m2.
     */
    private static String page(boolean hasMore) {
        return "{\"result\":{\"marker\":\"m2\",\"hasMore\":" + hasMore + ",\"list\":[{\"id\":901,\"title\":\"五分钟放松\","
                + "\"visitNum\":88}]}}";
    }

    /**
     * 如同首页“轻松一刻”的“更多”打开
     */
    private RelaxActivity open(String tags, boolean hasMore) {
        // Login and replies must be in place before the activity is built, because setup runs
        // onCreate through onResume and the first requests can go out then.
        TestLogin.store();
        TestServer.answer("course/tags_and_oparts", tags);
        TestServer.answer("course/oparts_by_tag", page(hasMore));
        return Robolectric.buildActivity(RelaxActivity.class).setup().get();
    }

    /**
     * Returns null until a RelaxFragment for position 0 exists and has its view inflated, so
     * callers can poll it.
     */
    private static RecyclerView firstTabList(RelaxActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The null check covers a fragment manager that returns no list before any fragment is
        // added.
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            // Only the fragment whose arguments say pos 0 counts; fragments for other tabs may be
            // attached as well.
            if (f instanceof RelaxFragment && f.getArguments().getInt("pos") == 0 && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.rv_common_fragment);
            }
        }
        return null;
    }

    @Test
    public void tagTabsListShortLessonsThatOpenTheVideoPage() {
        final RelaxActivity activity = open(TAGS, false);
        // Exactly one row is expected, the single lesson from page(false); the null test comes
        // first so the second call cannot fail.
        await(() -> firstTabList(activity) != null && firstTabList(activity).getChildCount() == 1);

        assertEquals("轻松一刻", ((TextView) activity.findViewById(R.id.title_bar_title_tv)).getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_teacher_state);
        assertEquals(2, tabs.getTabCount());
        assertEquals("冥想", tabs.getTabAt(0).getText().toString());
        assertEquals("音乐", tabs.getTabAt(1).getText().toString());
        assertEquals("limit=10", TestServer.request("course/tags_and_oparts").getBody().readUtf8());
        View row = firstTabList(activity).getChildAt(0);
        assertEquals("五分钟放松", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());

        Ui.tap(row);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FlatVideoActivity.class.getName(), next.getComponent().getClassName());
        // The lesson id 901 travels as a String extra named customer.
        assertEquals("901", next.getStringExtra("customer"));
    }

    @Test
    public void moreLessonsAreLoadedWithTheMarker() {
        final RelaxActivity activity = open("{\"result\":{\"tags\":[{\"id\":5,\"name\":\"冥想\"}]}}", true);
        await(() -> firstTabList(activity) != null && firstTabList(activity).getChildCount() >= 1);
        // The first page and the marker page share one path, so the test waits until a recorded
        // body for it contains marker=m2.
        await(() -> body(TestServer.request("course/oparts_by_tag")).contains("marker=m2"));
        // The follow-up names tag 5, the marker m2 from the first page and the same page size of
        // 10.
        assertEquals("tagId=5&marker=m2&limit=10", body(TestServer.request("course/oparts_by_tag")));
    }

    /**
     * Gives an empty string for a path not yet requested, and reads a clone of the body so the
     * same request can be read again on a later poll.
     */
    private static String body(RecordedRequest request) {
        return request == null ? "" : request.getBody().clone().readUtf8();
    }
}
