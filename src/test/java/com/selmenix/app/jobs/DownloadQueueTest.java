/*
 * Exercises the download queue directly. add() passes a lesson url on the local MockWebServer to
 * AddLocalDownUtil.addItem for a course id; the task id is the url's hashCode as a string, which
 * the tests use to find the DownloadTask and its stored TaskEntity. A recording listener turns
 * each callback into an event name. One test serves audio bytes and checks the finished task, its
 * file and the course row; the other serves a 404 and checks the error, the absence of a finished
 * download and the duplicate toast.
 */
package com.selmenix.app.jobs;

import com.selmenix.app.AppTest;
import com.selmenix.app.TestLogin;
import com.selmenix.app.http_download.async_down.DaoManager;
import com.selmenix.app.http_download.async_down.DownloadManager;
import com.selmenix.app.http_download.async_down.DownloadTask;
import com.selmenix.app.http_download.async_down.DownloadTaskListener;
import com.selmenix.app.http_download.down_load.AddLocalDownUtil;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 下载队列（下载课程与管理下载的基础）：AddLocalDownUtil 加入的下载从本机服务器取回文件，任务完成
 */
public class DownloadQueueTest extends AppTest {

    /**
     * 26 bytes long, which matches the "size":26 sent in the lesson JSON and the completed size
     * checked later.
     */
    private static final byte[] AUDIO = "ID3 lesson one audio bytes".getBytes();

    private final MockWebServer files = new MockWebServer();
    /**
     * Event names recorded by recorder(), in order, for the await conditions.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> added = new ArrayList<>();

    @Before
    public void startFileServer() throws Exception {
        TestLogin.store();
        files.start();
    }

    @After
    public void removeTheTasks() throws Exception {
        // 下载数据库在同一进程的测试间保留
        for (String taskId : added) {
            DownloadManager.getInstance().removeDownedTask(taskId);
        }
        for (String course : new String[]{"88", "89"}) {
            CoursesEntity stored = DaoManager.instance().queryWidthCourseId(course, "7");
            if (stored != null) {
                DaoManager.instance().removeCourseId(stored.getId());
            }
        }
        files.shutdown();
    }

    /** 如同 AddLocalDownUtil 的调用者：内容是小节（CommonPartBean）的 json */
    private String add(String path, String course) {
        String url = files.url(path).toString();
        AddLocalDownUtil.addItem(url, "{\"id\":301,\"title\":\"第一课\",\"resource\":{\"url\":\"" + url + "\",\"size\":26}}",
                RuntimeEnvironment.getApplication(), course);
        // The id is recorded before any assertion can fail, so cleanup always covers it.
        added.add("" + url.hashCode());
        return "" + url.hashCode();
    }

    @Test
    public void addedAudioIsFetchedAndItsTaskFinishes() throws Exception {
        // Exactly one response is queued; MockWebServer hands queued responses out in order, one
        // per request.
        files.enqueue(new MockResponse().setBody(new Buffer().write(AUDIO)));
        String taskId = add("/audio/lesson1.mp3", "88");
        DownloadTask task = DownloadManager.getInstance().getTask(taskId);
        assertNotNull(task);
        // The listener is attached after the add, so the wait is on "finish" only, not on earlier
        // events.
        task.setListener(recorder());

        await(() -> events.contains("finish"));
        TaskEntity stored = DaoManager.instance().queryWidthId(taskId);
        // 8 is the stored status of a finished task; the completed size equals the 26 bytes
        // served.
        assertEquals(8, stored.getTaskStatus());
        assertEquals(AUDIO.length, stored.getCompletedSize());
        assertEquals("88", stored.getParentId());
        // The downloaded file is located from the stored directory and file name, then compared
        // byte for byte.
        File file = new File(stored.getFilePath(), stored.getFileName());
        assertArrayEquals(AUDIO, Files.readAllBytes(file.toPath()));
        assertEquals("/audio/lesson1.mp3", files.takeRequest().getPath());
        assertEquals(1, DaoManager.instance().queryDownLoadedAll("88").size());
        assertNotNull(DaoManager.instance().queryWidthCourseId("88", "7"));
    }

    @Test
    public void serverErrorIsReportedAndTheSameUrlIsNotAddedTwice() {
        files.enqueue(new MockResponse().setResponseCode(404));
        String taskId = add("/audio/missing.mp3", "89");
        DownloadManager.getInstance().getTask(taskId).setListener(recorder());
        await(() -> events.contains("error 6"));
        // The stored status 6 matches the error code 6 reported to the listener.
        assertEquals(6, DaoManager.instance().queryWidthId(taskId).getTaskStatus());
        assertTrue(DaoManager.instance().queryDownLoadedAll("89").isEmpty());

        // The same url gives the same hashCode id, and re-adding it only shows the "already added"
        // toast.
        add("/audio/missing.mp3", "89");
        assertEquals("已经添加不能重复下载", ShadowToast.getTextOfLatestToast());
        // A single request in total shows the repeated add fetched nothing.
        assertEquals(1, files.getRequestCount());
    }

    private DownloadTaskListener recorder() {
        // Each callback appends its name, and onError appends the error code as well, as in "error
        // 6".
        return new DownloadTaskListener() {
            public void onStart(DownloadTask task) { events.add("start"); }
            public void onConnecting(DownloadTask task) { events.add("connecting"); }
            public void onFinish(DownloadTask task) { events.add("finish"); }
            public void onQueue(DownloadTask task) { events.add("queue"); }
            public void onPause(DownloadTask task) { events.add("pause"); }
            public void onCancel(DownloadTask task) { events.add("cancel"); }
            public void onError(DownloadTask task, int errorCode) { events.add("error " + errorCode); }
        };
    }
}
