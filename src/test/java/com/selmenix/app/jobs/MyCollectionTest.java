/*
 * Checks MyCollectionActivity: reaching it from the user tab of MainActivity, listing collected
 * lessons, playing an audio lesson through PlayService, and opening a video lesson. It also covers
 * removing lessons, either in bulk after a confirmation dialog or singly from a row's popup menu.
 * Every test starts from the two-item collections answer stubbed in setup, and playback is stopped
 * after each one. Rows are reached by forcing a layout of the list at a fixed size before each
 * holder lookup.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 我的收藏：查看、播放、删除
 */
public class MyCollectionTest extends AppTest {

    /**
     * Registered with ShadowMediaPlayer so the player can prepare this source; the same URL is
     * placed in the course/part answer.
     */
    private static final String AUDIO_URL = "https://media.test/audio/r1.mp3";
    /**
     * Each test sets this before list(), view() or titles() run, since all three read from it.
     */
    private MyCollectionActivity collection;

    /**
     * Stubs two items: r1 with rtype 2 and r2 with rtype 1. The first is expected to play as audio
     * and the second to open the video screen.
     */
    @Before
    public void twoCollectedLessons() {
        TestLogin.store();
        TestServer.answer("course/collections", "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":["
                + item(2, "r1", "时间管理") + "," + item(1, "r2", "沟通技巧") + "]}}");
    }

    /**
     * Stops playback after each test; the service is reached through the static getPlayService()
     * rather than through an activity.
     */
    @After
    public void stopPlaying() {
        PlayService.getPlayService().stop();
    }

    @Test
    public void collectionsAreListedAndPlayed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_user).performClick();
        main.findViewById(R.id.my_collect_ll).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), next.getComponent().getClassName());
        collection = Robolectric.buildActivity(MyCollectionActivity.class, next).setup().get();
        assertEquals("我的收藏", collection.getTitle().toString());
        await(() -> list().getAdapter().getItemCount() == 2);
        // The first page request sends an empty marker and a limit of 10.
        assertEquals("marker=&limit=10", TestServer.form("course/collections"));
        assertEquals(Arrays.asList("时间管理", "沟通技巧"), titles());

        // MediaInfo(300000, 0) gives a duration of 300000 ms, matching the 300-second duration in
        // the part answer, and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(300000, 0));
        TestServer.answer("course/part", "{\"result\":{\"id\":11,\"title\":\"时间管理\",\"rtype\":2,"
                + "\"resource\":{\"id\":\"r1\",\"url\":\"" + AUDIO_URL + "\",\"duration\":300},"
                + "\"chapter\":{\"id\":\"c1\",\"title\":\"第一章\",\"course\":{\"id\":88,\"trainer\":{\"avatar\":\"https://cdn.test/t.jpg\"}}}}}");
        // Tapping the audio row fetches the part by resource id r1 with src=1. It then plays the
        // resource URL and keeps the trainer avatar taken from chapter.course.trainer.
        view(0).performClick();
        await(() -> PlayService.getPlayService().isPlaying());
        assertEquals("/1/course/part?id=r1&src=1", TestServer.request("course/part").getPath());
        assertEquals(AUDIO_URL, PlayService.getPlayService().getPlayingMusic().getParts().get(0).getResource().getUrl());
        assertEquals("https://cdn.test/t.jpg", PlayService.getPlayService().getmAvatar());

        // The rtype 1 row does not play; it starts FlatVideoActivity with its resource id as
        // partId.
        view(1).performClick();
        Intent video = Shadows.shadowOf(collection).getNextStartedActivity();
        assertEquals(FlatVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("r2", video.getStringExtra("partId"));
    }

    @Test
    public void selectedCollectionsAreRemovedAfterConfirmation() {
        collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await(() -> list().getAdapter().getItemCount() == 2);
        // The right title button makes rows selectable and turns the bottom button into delete.
        // Pressed with nothing selected, it only shows a toast.
        collection.findViewById(R.id.title_bar_right_tv).performClick();
        collection.findViewById(R.id.down_load_btn).performClick();
        assertEquals("请先选择要操作的内容", ShadowToast.getTextOfLatestToast());

        view(1).findViewById(R.id.select_cb).performClick();
        // The label counts checked rows, so one checked box gives 删除（1）.
        assertEquals("删除（1）", ((TextView) collection.findViewById(R.id.down_load_btn)).getText().toString());
        TestServer.answer("course/remove_collections", "{}");
        collection.findViewById(R.id.down_load_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Re-stubbed before confirming, so the reload after deletion returns only r1.
        TestServer.answer("course/collections", "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":["
                + item(2, "r1", "时间管理") + "]}}");
        confirm.findViewById(R.id.commom_dialog_confirm_tv).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // Only the checked row's resource id, r2, is sent.
        assertEquals("ids=r2", TestServer.form("course/remove_collections"));
        await(() -> list().getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("时间管理"), titles());
    }

    @Test
    public void oneCollectionIsRemovedFromItsMenu() {
        collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await(() -> list().getAdapter().getItemCount() == 2);
        // The row's function area opens a PopupWindow, fetched as the latest one shown for the
        // application.
        view(0).findViewById(R.id.function_click_ll).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.answer("course/remove_collections", "{}");
        menu.getContentView().findViewById(R.id.delete_iv).performClick();
        await(() -> list().getAdapter().getItemCount() == 1);

        assertEquals("ids=r1", TestServer.form("course/remove_collections"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("沟通技巧"), titles());
    }

    /**
     * Builds one collection entry: the resource id is also the image file name, and rtype decides
     * whether a tap plays audio or opens video.
     */
    private static String item(int rtype, String resource, String title) {
        return "{\"rtype\":" + rtype + ",\"resource\":{\"id\":\"" + resource + "\",\"title\":\"" + title
                + "\",\"summary\":\"简介\",\"img\":\"https://cdn.test/" + resource + ".jpg\"}}";
    }

    private RecyclerView list() {
        return (RecyclerView) collection.findViewById(R.id.rv);
    }

    /**
     * Measures and lays out the list at 1080x1920 before each lookup, because
     * findViewHolderForAdapterPosition only finds bound holders. A position with no bound holder
     * gives null, and reading itemView then throws.
     */
    private View view(int position) {
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects the titles in adapter order, laying the list out again for each position through
     * view().
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            titles.add(((TextView) view(i).findViewById(R.id.title_tv)).getText().toString());
        }
        return titles;
    }
}
