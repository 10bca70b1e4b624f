/*
 * Tests the play history screen against scripted course/plays replies built by item(). Paging
 * follows marker and hasMore: the first request sends an empty marker, page one answers marker m2
 * with hasMore true, and the screen then asks again with m2 and gets the last page. Each row shows
 * the title and the learned percentage; tapping a row replays it as audio or video depending on
 * rtype, and edit mode selects rows and, once the user confirms, deletes them by history id and
 * reloads. Each test sets `history`, which the list and row helpers read, so they only work after
 * the activity is built.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 播放历史：分页查看、重新播放、删除
 */
public class PlayHistoryTest extends AppTest {

    /**
     * Two rows: h1 has rtype 2 and is expected to open audio, and h2 has rtype 1 and is expected
     * to open video.
     */
    private static final String PAGE_1 = "{\"result\":{\"marker\":\"m2\",\"hasMore\":true,\"list\":["
            + item("h1", 2, "r1", "时间管理", 40) + "," + item("h2", 1, "r2", "沟通技巧", 100) + "]}}";
    /**
     * An empty marker with hasMore false ends paging after this one row.
     */
    private static final String PAGE_2 = "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":["
            + item("h3", 11, "r3", "演讲入门", 0) + "]}}";

    private HistoryActivity history;

    @Before
    public void loggedIn() {
        TestLogin.store();
    }

    @Test
    public void historyIsPagedAndReplayed() {
        // Two replies for successive requests to the same path: the first for the initial load,
        // the second for the follow-up page.
        TestServer.answers("course/plays", PAGE_1, PAGE_2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The history entry lives on the user tab, so that tab is selected first.
        main.findViewById(R.id.main_rb_user).performClick();
        main.findViewById(R.id.history_ll).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        assertEquals("播放历史", history.getTitle().toString());
        // The count of 3 is two rows from page one plus one from page two, and it proves both
        // pages were loaded.
        await(() -> list().getAdapter().getItemCount() == 3);
        // The first request has an empty marker; the later one carries m2, which came from page
        // one's reply.
        assertEquals("marker=&limit=10", TestServer.requests("course/plays").get(0).getBody().readUtf8());
        assertEquals("marker=m2&limit=10", TestServer.form("course/plays"));
        // A row reads the title followed by the scale as a percentage, for example 40 becomes
        // "已学习40%".
        assertEquals(Arrays.asList("时间管理 已学习40%", "沟通技巧 已学习100%", "演讲入门 已学习0%"), rows());

        view(0).performClick();
        Intent audio = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(MusicMp3Activity.class.getName(), audio.getComponent().getClassName());
        // Replay passes the resource id r1, not the history id h1.
        assertEquals("r1", audio.getStringExtra(MusicMp3Activity.RESUORSEID));
        view(1).performClick();
        Intent video = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(FlatVideoActivity.class.getName(), video.getComponent().getClassName());
        // Video replay passes the resource id under the extra "partId".
        assertEquals("r2", video.getStringExtra("partId"));
    }

    @Test
    public void selectedHistoryIsDeletedAfterConfirmation() {
        TestServer.answer("course/plays", "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":["
                + item("h1", 2, "r1", "时间管理", 40) + "," + item("h2", 1, "r2", "沟通技巧", 100) + "]}}");
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        await(() -> list().getAdapter().getItemCount() == 2);

        // The title-bar text switches the list to edit mode, where the bottom button deletes.
        history.findViewById(R.id.title_bar_right_tv).performClick();
        history.findViewById(R.id.down_load_btn).performClick();
        // Pressing delete with nothing selected only shows a toast.
        assertEquals("请先选择要操作的内容", ShadowToast.getTextOfLatestToast());
        view(0).findViewById(R.id.select_cb).performClick();
        view(1).findViewById(R.id.select_cb).performClick();
        // The button label counts the selected rows: two ticked rows give "删除（2）".
        assertEquals("删除（2）", ((TextView) history.findViewById(R.id.down_load_btn)).getText().toString());

        // The delete button asks for confirmation first, and the removal request is sent only
        // after confirm is clicked.
        TestServer.answer("course/remove_plays", "{}");
        history.findViewById(R.id.down_load_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The empty reload reply is registered before confirming, because a successful delete
        // reloads the list.
        TestServer.answer("course/plays", "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":[]}}");
        confirm.findViewById(R.id.commom_dialog_confirm_tv).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The body is ids= followed by the history ids joined by commas; they are compared as a
        // set because their order is not fixed.
        String ids = TestServer.form("course/remove_plays");
        assertEquals(new HashSet<>(Arrays.asList("h1", "h2")),
                new HashSet<>(Arrays.asList(ids.substring("ids=".length()).split(","))));
        await(() -> list().getAdapter().getItemCount() == 0);
    }

    @Test
    public void anEmptyHistoryHasNothingToDelete() {
        TestServer.answer("course/plays", "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":[]}}");
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // An empty list has no rows to count, so the test waits for the request itself.
        await(() -> TestServer.request("course/plays") != null);

        // Edit mode is refused on an empty list: a toast appears and the bottom bar stays GONE.
        history.findViewById(R.id.title_bar_right_tv).performClick();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, history.findViewById(R.id.bottom_down_ll).getVisibility());
    }

    /**
     * Builds one history entry as JSON; scale is the learned percentage and rtype decides how the
     * entry is replayed.
     */
    private static String item(String id, int rtype, String resource, String title, int scale) {
        return "{\"id\":\"" + id + "\",\"rtype\":" + rtype + ",\"scale\":" + scale + ",\"resource\":{\"id\":\"" + resource
                + "\",\"title\":\"" + title + "\",\"summary\":\"简介\",\"img\":\"https://cdn.test/" + resource + ".jpg\"}}";
    }

    private RecyclerView list() {
        return (RecyclerView) history.findViewById(R.id.rv);
    }

    /**
     * Measures and lays out the list at an exact 1080 by 1920 size so that the view holder for the
     * position is bound; findViewHolderForAdapterPosition returns null for positions that have not
     * been laid out.
     */
    private View view(int position) {
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins the title and progress texts with a single space, for example "时间管理 已学习40%".
     */
    private String row(int position) {
        View row = view(position);
        return ((TextView) row.findViewById(R.id.title_tv)).getText() + " " + ((TextView) row.findViewById(R.id.has_learn_tv)).getText();
    }

    /**
     * Collects one such string for each adapter position in order.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            rows.add(row(i));
        }
        return rows;
    }
}
