/*
 * Tests batch and single downloads of audio lessons against two servers: TestServer answers the
 * course JSON, and a local MockWebServer serves the files. course(id) builds one chapter with two
 * lessons of 1000 and 2000 bytes whose urls point at the file server. The tests select lessons,
 * check the selection label and the row markers, and then read back the tasks and course rows
 * stored through DaoManager. The course ids 120 to 122 are kept apart so that each test's rows can
 * be found and removed afterwards.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.http_download.async_down.DaoManager;
import com.selmenix.app.http_download.async_down.DownloadManager;
import com.selmenix.app.http_download.down_load.AddLocalDownUtil;
import com.selmenix.app.http_download.down_load.DownLoadActivity;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 下载音频课程（批量下载页面；单个下载不可重复添加）
 */
public class DownloadLessonsTest extends AppTest {

    /**
     * Serves every lesson file requested by the download tasks these tests create.
     */
    private final MockWebServer files = new MockWebServer();

    @Before
    public void loggedInWithAFileServer() throws Exception {
        TestLogin.store();
        // The dispatcher answers any path, so nothing has to be queued, and the request count
        // equals the number of files fetched.
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("audio of " + request.getPath());
            }
        });
        files.start();
    }

    @After
    public void removeTheCourses() throws Exception {
        // 下载数据库在同一进程的测试间保留
        for (int course = 120; course <= 122; course++) {
            // Every finished task of the course is removed first, then the course row found with
            // the "7" argument used throughout these tests.
            for (TaskEntity task : DaoManager.instance().queryDownLoadedAll("" + course)) {
                DownloadManager.getInstance().removeDownedTask(task.getTaskId());
            }
            CoursesEntity stored = DaoManager.instance().queryWidthCourseId("" + course, "7");
            if (stored != null) {
                DaoManager.instance().removeCourseId(stored.getId());
            }
        }
        files.shutdown();
    }

    @Test
    public void selectedLessonsOfACourseAreDownloaded() {
        TestServer.answer("course/course_product", course(120));
        BatchDownLoadActivity batch = open(new Intent().putExtra(BatchDownLoadActivity.COURSEID, "120"));
        // A batch screen without BUYCOURSE asks for the public product by id.
        assertEquals("/1/course/course_product?id=120", TestServer.request("course/course_product").getPath());
        assertEquals("批量下载", batch.getTitle().toString());
        // Rows follow the order of the parts in the chapter.
        assertEquals("第一课", text(row(batch, 0), R.id.title_tv));
        assertEquals("第二课", text(row(batch, 1), R.id.title_tv));
        // 时长的秒数补足两位：300 秒是 05:00
        assertEquals("时长05:00", text(row(batch, 0), R.id.duration_tv));

        row(batch, 1).findViewById(R.id.select_cb).performClick();
        // One lesson selected, lesson 2 at 2000 bytes; the size goes through
        // Formatter.formatFileSize with the screen's context, so the expected text is worked out
        // the same way.
        assertEquals("已选择1条共" + Formatter.formatFileSize(batch, 2000), text(batch.getWindow().getDecorView(), R.id.selected_acount));
        batch.findViewById(R.id.down_aciton_tv).performClick();

        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        assertEquals(DownLoadActivity.class.getName(),
                Shadows.shadowOf(batch).getNextStartedActivity().getComponent().getClassName());
        // Only the ticked second lesson becomes a task.
        await(() -> DaoManager.instance().queryDownLoadedAll("120").size() == 1);
        TaskEntity lesson = DaoManager.instance().queryDownLoadedAll("120").get(0);
        // The task's url is the file-server url that part() built for lesson 2 of course 120.
        assertEquals(files.url("/audio/120-2.mp3").toString(), lesson.getUrl());
        assertTrue(lesson.getContent().contains("\"title\":\"第二课\""));
        CoursesEntity course = DaoManager.instance().queryWidthCourseId("120", "7");
        assertEquals("高效学习法", course.getTitleName());
        assertEquals("王老师", course.getTranerName());
        // The course row's total size counts only the selected lesson: 2000, not 3000.
        assertEquals(2000, course.getTotalSize());
    }

    @Test
    public void untickingOneLessonAfterSelectAllLeavesOneSelected() {
        TestServer.answer("course/course_product", course(120));
        BatchDownLoadActivity batch = open(new Intent().putExtra(BatchDownLoadActivity.COURSEID, "120"));
        batch.findViewById(R.id.all_select_cb).performClick();
        // Selecting all gives 2 lessons and 1000 + 2000 = 3000 bytes.
        assertEquals("已选择2条共" + Formatter.formatFileSize(batch, 3000), text(batch.getWindow().getDecorView(), R.id.selected_acount));

        // 全选后行里的勾选框也是勾着的，点一下取消第一课
        row(batch, 0).findViewById(R.id.select_cb).performClick();
        // Unticking lesson 1 leaves 3000 − 1000 = 2000 bytes.
        assertEquals("已选择1条共" + Formatter.formatFileSize(batch, 2000), text(batch.getWindow().getDecorView(), R.id.selected_acount));
    }

    @Test
    public void aBoughtCourseListsItsLearnings() {
        TestServer.answer("course/my_course", "{\"result\":{\"course\":{\"id\":121,\"title\":\"高效学习法\",\"ctype\":2},"
                + "\"learnings\":[{\"chapter\":{\"id\":1,\"title\":\"第一章\",\"parts\":[{\"id\":401,\"title\":\"已购第一课\","
                + "\"resource\":{\"url\":\"" + files.url("/audio/121-1.mp3") + "\",\"duration\":300,\"size\":1024}}]}}]}}");
        // The BUYCOURSE extra makes the screen load the owned course from course/my_course and
        // list its learnings.
        BatchDownLoadActivity batch = open(new Intent().putExtra(BatchDownLoadActivity.COURSEID, "121")
                .putExtra(BatchDownLoadActivity.BUYCOURSE, "buyCourse"));

        assertEquals("/1/course/my_course?id=121", TestServer.request("course/my_course").getPath());
        // In this mode the product endpoint is not called at all.
        assertEquals(null, TestServer.request("course/course_product"));
        assertEquals("已购第一课", text(row(batch, 0), R.id.title_tv));
    }

    @Test
    public void aDownloadedLessonIsNotAddedAgain() {
        // 如同 MusicMp3Activity / ListenDeFragment 的单个下载
        CourseDetailBean detail = new Gson().fromJson(course(122), CourseDetailBean.class);
        // Adds lesson 1 (id 1221, 1000 bytes) by itself, the way a single-download button would.
        AddLocalDownUtil.addItemDownload(detail.getResult().getCourse(),
                detail.getResult().getCourse().getChapters().get(0).getParts().get(0), RuntimeEnvironment.getApplication(), true);
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        await(() -> DaoManager.instance().queryDownLoadedAll("122").size() == 1);

        AddLocalDownUtil.addItemDownload(detail.getResult().getCourse(),
                detail.getResult().getCourse().getChapters().get(0).getParts().get(0), RuntimeEnvironment.getApplication(), true);
        // Adding the same lesson again only shows the repeat toast; the task count stays at 1.
        assertEquals("已经下载不要重复添加", ShadowToast.getTextOfLatestToast());

        TestServer.answer("course/course_product", course(122));
        BatchDownLoadActivity batch = open(new Intent().putExtra(BatchDownLoadActivity.COURSEID, "122"));
        // ready_down_tv marks lesson 1 as already downloaded on the batch screen.
        assertEquals(View.VISIBLE, row(batch, 0).findViewById(R.id.ready_down_tv).getVisibility());
        batch.findViewById(R.id.all_select_cb).performClick();
        // Select-all picks only lesson 2 (2000 bytes), because the downloaded lesson 1 is left
        // out.
        assertEquals("已选择1条共" + Formatter.formatFileSize(batch, 2000), text(batch.getWindow().getDecorView(), R.id.selected_acount));
        batch.findViewById(R.id.down_aciton_tv).performClick();
        await(() -> DaoManager.instance().queryDownLoadedAll("122").size() == 2);
        // Two file requests in total, one per lesson, show that lesson 1 was not fetched a second
        // time.
        assertEquals(2, files.getRequestCount());
    }

    private String course(int id) {
        // The JSON has one chapter whose two parts, from part(), differ only in number and size.
        return "{\"result\":{\"course\":{\"id\":" + id + ",\"title\":\"高效学习法\",\"ctype\":2,\"img\":\"https://cdn.test/c.jpg\","
                + "\"trainer\":{\"name\":\"王老师\",\"avatar\":\"https://cdn.test/t.jpg\"},\"chapters\":[{\"id\":\"1\",\"title\":\"第一章\","
                + "\"parts\":[" + part(id, 1, 1000) + "," + part(id, 2, 2000) + "]}]}}}";
    }

    private String part(int course, int n, int size) {
        // Part ids are course × 10 + n, so course 120 has lessons 1201 and 1202, and each url is
        // /audio/<course>-<n>.mp3 on the file server.
        return "{\"id\":" + (course * 10 + n) + ",\"title\":\"第" + (n == 1 ? "一" : "二") + "课\",\"resource\":{\"url\":\""
                + files.url("/audio/" + course + "-" + n + ".mp3") + "\",\"duration\":300,\"size\":" + size + "}}";
    }

    private static BatchDownLoadActivity open(Intent intent) {
        BatchDownLoadActivity batch = Robolectric.buildActivity(BatchDownLoadActivity.class, intent).setup().get();
        // Waiting for at least one adapter item means the course reply has been parsed before rows
        // are read.
        await(() -> ((RecyclerView) batch.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        return batch;
    }

    private static View row(BatchDownLoadActivity batch, int position) {
        // The list is measured and laid out at a fixed size so view holders exist for
        // findViewHolderForAdapterPosition.
        RecyclerView list = (RecyclerView) batch.findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // Reads the text of the TextView with the given id inside the given view.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
