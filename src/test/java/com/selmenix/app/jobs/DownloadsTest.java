/*
 * Drives the download screens end to end under Robolectric, with a real download into the app's
 * download database. Setup serves one lesson file from a local MockWebServer, downloads the first
 * of a fresh course's two lessons, and waits until the database lists it. Each test starts from
 * that state and covers one path: the list of downloaded courses, a course's lesson list, offline
 * playback, deletion, or a retry in the downloading tab. Teardown stops playback and removes the
 * tasks of both lessons and the course record.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.http_download.async_down.DaoManager;
import com.selmenix.app.http_download.async_down.DownloadManager;
import com.selmenix.app.http_download.down_load.AddLocalDownUtil;
import com.selmenix.app.http_download.down_load.DownLoadActivity;
import com.selmenix.app.http_download.down_load.DownLoadDetailActivity;
import com.selmenix.app.http_download.down_load.DownLoadFragment;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 管理下载、离线播放（我的下载 -> 已下载课程 -> 课程里的音频）
 */
public class DownloadsTest extends AppTest {

    /** 下载数据库在同一进程的测试间保留：每个测试用一门新课程 */
    private static int nextCourse = 130;
    /**
     * Serves the lesson audio. Responses go out in the order they were queued, so setup's single
     * response goes to the first lesson's download and later tests queue their own.
     */
    private final MockWebServer files = new MockWebServer();
    /**
     * Course id of the current test, taken from nextCourse in setup: the first test run gets 130,
     * the next 131, and so on.
     */
    private int course;
    private CourseDetailBean courseDetail;
    /**
     * Local file of the downloaded first lesson. Tests check that it is gone after deletion, and
     * use its path to prove that playback is offline.
     */
    private File lessonFile;

    @Before
    public void oneLessonDownloaded() throws Exception {
        TestLogin.store();
        course = nextCourse++;
        // Queued before the server starts. The body is 18 bytes, matching the size given for the
        // first lesson in the JSON below.
        files.enqueue(new MockResponse().setBody("lesson audio bytes"));
        files.start();
        // Built as a string so the resource URLs can point at the running mock server. Only the
        // first lesson is downloaded here; the second is left for the retry test.
        String json = "{\"result\":{\"course\":{\"id\":" + course + ",\"title\":\"高效学习法\",\"ctype\":2,"
                + "\"trainer\":{\"name\":\"王老师\",\"avatar\":\"https://cdn.test/t.jpg\"},\"chapters\":[{\"id\":\"1\",\"parts\":["
                + "{\"id\":501,\"title\":\"第一课\",\"resource\":{\"url\":\"" + files.url("/audio/1.mp3") + "\",\"duration\":300,\"size\":18}},"
                + "{\"id\":502,\"title\":\"第二课\",\"resource\":{\"url\":\"" + files.url("/audio/2.mp3") + "\",\"duration\":200,\"size\":12}}]}]}}}";
        courseDetail = new Gson().fromJson(json, CourseDetailBean.class);
        download(0);
        // The download runs asynchronously, so setup polls until the database reports exactly one
        // downloaded task for this course before reading it.
        await(() -> DaoManager.instance().queryDownLoadedAll("" + course).size() == 1);
        TaskEntity task = DaoManager.instance().queryDownLoadedAll("" + course).get(0);
        lessonFile = new File(task.getFilePath(), task.getFileName());
    }

    @After
    public void removeTheCourse() throws Exception {
        // Stops any playback started by the offline play test before its file is deleted.
        PlayService.getPlayService().stop();
        for (CommonPartBean part : courseDetail.getResult().getCourse().getChapters().get(0).getParts()) {
            // A download task's id is the string form of its resource URL's hashCode, the same id
            // the retry test looks up.
            DownloadManager.getInstance().removeDownedTask("" + part.getResource().getUrl().hashCode());
        }
        // The course record may already be gone if the test deleted the whole course, hence the
        // null check.
        CoursesEntity stored = DaoManager.instance().queryWidthCourseId("" + course, "7");
        if (stored != null) {
            DaoManager.instance().removeCourseId(stored.getId());
        }
        files.shutdown();
    }

    /** 如同 MusicMp3Activity / ListenDeFragment 的单个下载 */
    private void download(int part) {
        AddLocalDownUtil.addItemDownload(courseDetail.getResult().getCourse(),
                courseDetail.getResult().getCourse().getChapters().get(0).getParts().get(part), RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void aDownloadedLessonIsFoundAndPlayedOffline() {
        // Reaches the downloads screen the way a user does: user tab, then the my-downloads row,
        // then builds the activity from the intent that click started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_user).performClick();
        main.findViewById(R.id.my_down_load_ll).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), next.getComponent().getClassName());
        DownLoadActivity downloads = Robolectric.buildActivity(DownLoadActivity.class, next).setup().get();
        assertEquals("我的下载", downloads.getTitle().toString());

        View row = row(downloadedList(downloads), 0);
        assertEquals("高效学习法", text(row, R.id.title_tv));
        assertEquals("王老师", text(row, R.id.trainer_tv));
        assertEquals("已下载1个", text(row, R.id.download_num_tv));
        row.performClick();
        Intent open = Shadows.shadowOf(downloads).getNextStartedActivity();
        // The course row passes the course id to the lesson list as a string extra.
        assertEquals("" + course, open.getStringExtra(DownLoadDetailActivity.VALUE_COURSE_ID));
        DownLoadDetailActivity detail = Robolectric.buildActivity(DownLoadDetailActivity.class, open).setup().get();
        assertEquals("高效学习法", detail.getTitle().toString());
        assertEquals("已下载1节课程", text(detail.getWindow().getDecorView(), R.id.title_tv));

        String localPath = lessonFile.getPath();
        // Registers media for the local file path with Robolectric's shadow player, giving a
        // duration of 300000 ms to match the lesson's 300 seconds, so the shadow player has media
        // to prepare for that path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(localPath), new ShadowMediaPlayer.MediaInfo(300000, 0));
        View lesson = row((RecyclerView) detail.findViewById(R.id.rv), 0);
        assertEquals("第一课", text(lesson, R.id.title_tv));
        lesson.performClick();
        await(() -> PlayService.getPlayService().isPlaying());
        // The playing part's URL equals the local file path, not the mock server URL, which shows
        // that the lesson played from disk.
        assertEquals(localPath, PlayService.getPlayService().getPlayingMusic().getParts().get(0).getResource().getUrl());
        assertEquals("高效学习法", PlayService.getPlayService().getTitle());

        // The title bar's right button opens the course screen, which takes the course id as an
        // int extra rather than a string.
        detail.findViewById(R.id.title_bar_right_tv).performClick();
        Intent courseScreen = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ListenDetailActivity.class.getName(), courseScreen.getComponent().getClassName());
        assertEquals(course, courseScreen.getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0));
    }

    @Test
    public void aLessonIsDeletedAfterConfirmation() {
        // Opens the lesson list directly, with the extras the downloads list would pass.
        DownLoadDetailActivity detail = Robolectric.buildActivity(DownLoadDetailActivity.class, new Intent()
                .putExtra(DownLoadDetailActivity.VALUE_COURSE_ID, "" + course)
                .putExtra(DownLoadDetailActivity.VALUE_COURSE_TITEL, "高效学习法")
                .putExtra(DownLoadDetailActivity.VALUE_COURSE_TYPE, 2)).setup().get();
        // Enters select mode, then presses the action button with nothing ticked to check the
        // empty-selection toast.
        detail.findViewById(R.id.select_delete_iv).performClick();
        detail.findViewById(R.id.down_load_btn).performClick();
        assertEquals("请先选择要操作的内容", ShadowToast.getTextOfLatestToast());

        // Ticking the first lesson's checkbox sets the selection counter to one item.
        row((RecyclerView) detail.findViewById(R.id.rv), 0).findViewById(R.id.select_cb).performClick();
        assertEquals("1集", text(detail.getWindow().getDecorView(), R.id.select_num_tv));
        detail.findViewById(R.id.down_load_btn).performClick();
        confirm();

        assertEquals("已下载0节课程", text(detail.getWindow().getDecorView(), R.id.title_tv));
        // 课程的大小减去删除的这一节
        assertEquals(0, DaoManager.instance().queryWidthCourseId("" + course, "7").getTotalSize());
        assertTrue(DaoManager.instance().queryDownLoadedAll("" + course).isEmpty());
        // The file on disk is removed along with the database rows.
        assertFalse(lessonFile.exists());
    }

    @Test
    public void aCourseIsDeletedWithItsLessons() {
        // The downloaded list may contain other courses, so the test compares counts rather than
        // expecting a fixed size. Row 0 is this test's course because the newest course comes
        // first.
        DownLoadActivity downloads = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        RecyclerView list = downloadedList(downloads);
        int before = list.getAdapter().getItemCount();
        row(list, 0).findViewById(R.id.delete_iv).performClick();
        confirm();

        assertEquals(before - 1, list.getAdapter().getItemCount());
        // Deleting the course removes its record, its downloaded tasks and the lesson file.
        assertNull(DaoManager.instance().queryWidthCourseId("" + course, "7"));
        assertTrue(DaoManager.instance().queryDownLoadedAll("" + course).isEmpty());
        assertFalse(lessonFile.exists());
    }

    @Test
    public void aFailedDownloadIsRetriedFromTheDownloadingTab() {
        // Queued after setup's response has been used: the second lesson's first request gets a
        // 500 and the retry gets the body.
        files.enqueue(new MockResponse().setResponseCode(500));
        files.enqueue(new MockResponse().setBody("second lesson"));
        download(1);
        String taskId = "" + courseDetail.getResult().getCourse().getChapters().get(0).getParts().get(1).getResource().getUrl().hashCode();
        // Waits until the second lesson's task reaches status 6 after the 500 response, before
        // opening the downloading tab.
        await(() -> DaoManager.instance().queryWidthId(taskId).getTaskStatus() == 6);

        DownLoadActivity downloads = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        // Tab position 1 is the downloading list. The loop keeps the row titled with the second
        // lesson; lesson stays null if no row matches.
        RecyclerView list = list(downloads, 1);
        View lesson = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("第二课".equals(text(row(list, i), R.id.title_tv))) {
                lesson = row(list, i);
            }
        }
        assertEquals("开始", text(lesson, R.id.status_tv));
        lesson.performClick();
        // Copied into a final local because lesson is reassigned above and so cannot be captured
        // by the lambda.
        View retried = lesson;
        await(() -> "完成".equals(text(retried, R.id.status_tv)));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // After the retry, the task's stored status is 8 and the course has both lessons
        // downloaded.
        assertEquals(8, DaoManager.instance().queryWidthId(taskId).getTaskStatus());
        assertEquals(2, DaoManager.instance().queryDownLoadedAll("" + course).size());
    }

    private static void confirm() {
        // Checks that the latest dialog is the delete confirmation before pressing its confirm
        // button, so any other dialog fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除所选内容吗？", text(dialog.getWindow().getDecorView(), R.id.commom_dialog_content_tv));
        dialog.findViewById(R.id.commom_dialog_confirm_tv).performClick();
    }

    /** “已下载”标签页的列表，最新添加的课程在前 */
    private static RecyclerView downloadedList(DownLoadActivity downloads) {
        return list(downloads, 0);
    }

    /** DownLoadFragment 的列表：pos 0 已下载的课程，pos 1 正在下载 */
    private static RecyclerView list(DownLoadActivity downloads, int pos) {
        for (Fragment fragment : downloads.getSupportFragmentManager().getFragments()) {
            // Picks the DownLoadFragment whose arguments carry the requested tab position; if none
            // matches, the test fails with an AssertionError.
            if (fragment instanceof DownLoadFragment && fragment.getArguments().getInt("pos") == pos) {
                return (RecyclerView) fragment.getView().findViewById(R.id.rv_common_fragment);
            }
        }
        throw new AssertionError("no tab " + pos);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a 1080 by 1920 size so that RecyclerView binds view
        // holders. The position must fall within the rows that fit, or the holder lookup returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
