/*
 * Checks that MainActivity starts UploadNotesService and that the service uploads a locally stored
 * note. The order is: file token, a PUT of the picture to the oss mock server, then
 * note/create_note. After that, the row must hold the server's id, the file URL and the status
 * "3". The @Before method clears both note tables, writes a small JPEG, inserts note 9001 marked
 * as a failed upload and starts oss on a free port. answerTheUpload() then queues the three
 * answers using that port. startTheService() runs the service by hand from the intent MainActivity
 * recorded.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.graphics.Bitmap;

import com.selmenix.app.AppTest;
import com.selmenix.app.MainActivity;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.service.UploadNotesService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 笔记同步：主页启动时 UploadNotesService 上传离线时存下、等着上传的笔记（先传图片到 OSS，再 note/create_note）
 */
public class UploadNotesTest extends AppTest {

    // 代替阿里云 OSS 的上传地址（IP 地址的 endpoint 让 OSS SDK 用 /bucket/key 的路径）
    private final MockWebServer oss = new MockWebServer();
    /**
     * This is a real JPEG written in setup, so the PUT body size can be compared with its length.
     */
    private File picture;

    @Before
    public void aNoteWaitsForUpload() throws Exception {
        TestLogin.store();
        // Both tables are emptied so rows from earlier tests cannot be uploaded too. note() later
        // loads by the fixed key 9001.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbFileDao().deleteAll();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
        picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic_1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 如同 CreateNoteTest：取不到上传凭证时笔记存在本地，标记为上传失败
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().insert(new NoteBookItemEntity(
                9001L, "第一章笔记", "2024-03-01T08:10:00.000Z", "2024-03-01T08:10:00.000Z", picture.getPath(), null,
                "51", "7", "" + NbUpLoadType.FAILEDUPLOAD.getStatus(), null, null));
        // Port 0 picks a free port. answerTheUpload() reads it through getPort(), so the server
        // must be started first.
        oss.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopOss() throws Exception {
        oss.shutdown();
    }

    @Test
    public void theMainScreenStartsTheServiceAndTheWaitingNoteIsUploaded() throws Exception {
        // The folder id "51" matches the folder field of the stored note.
        TestServer.answer("note/folders", "{\"result\":{\"list\":[{\"id\":\"51\",\"name\":\"数学错题\",\"noteNum\":0,"
                + "\"createdAt\":\"2024-03-01T08:00:00.000Z\",\"updatedAt\":\"2024-03-01T08:00:00.000Z\"}],\"marker\":\"1\"}}");
        String url = answerTheUpload();

        startTheService();
        // The row is reloaded on every poll, so the wait sees the status the service writes.
        await(() -> "3".equals(note().getUploadStatus()));

        // The token request names the namespace and the picture's file name as query parameters.
        assertTrue(TestServer.request("app/obtain_file_token").getPath().contains("namespace=note-file&fileName=pic_1.jpg"));
        // Only one oss response is queued, so exactly one request is expected. takeRequest blocks
        // until it arrives.
        RecordedRequest put = oss.takeRequest();
        // The path is /bucket/key, taken from the bucket and key in the token answer.
        assertEquals("PUT /selmenix-files/note-file/7/pic_1.jpg", put.getMethod() + " " + put.getPath());
        assertEquals(picture.length(), put.getBodySize());
        // The form carries the note's name, the URL from the token answer and the folder id as
        // JSON.
        assertEquals("note={\"name\":\"第一章笔记\",\"file\":\"" + url + "\",\"folderBean\":{\"id\":\"51\"}}",
                TestServer.form("note/create_note"));
        // The net id is taken from the create_note answer.
        assertEquals("301", note().getNetId());
        assertEquals(url, note().getUrl());
    }

    @Test
    public void theWaitingNoteIsUploadedWhenTheServerHasNoFolders() {
        // Even with an empty folder list, the note is still created.
        TestServer.answer("note/folders", "{\"result\":{\"list\":[],\"marker\":\"\"}}");
        answerTheUpload();

        startTheService();
        await(() -> "3".equals(note().getUploadStatus()));

        assertEquals("301", note().getNetId());
    }

    /** 上传凭证、OSS 和 note/create_note 的应答，返回图片的地址 */
    private String answerTheUpload() {
        // The URL uses the oss port, so the file address stored on the note points at the mock
        // server.
        String url = "http://127.0.0.1:" + oss.getPort() + "/selmenix-files/note-file/7/pic_1.jpg";
        TestServer.answer("app/obtain_file_token", "{\"result\":{\"url\":\"" + url + "\",\"vendor\":\"oss\","
                + "\"endpoint\":\"http://127.0.0.1:" + oss.getPort() + "\",\"bucket\":\"selmenix-files\",\"key\":\"note-file/7/pic_1.jpg\","
                + "\"accessKey\":\"STS.test\",\"accessSecret\":\"secret\",\"stsToken\":\"token\"}}");
        // A single successful PUT response, carrying ETag and request-id headers.
        oss.enqueue(new MockResponse().setHeader("ETag", "\"E1\"").setHeader("x-oss-request-id", "r1"));
        TestServer.answer("note/create_note", "{\"result\":{\"id\":\"301\",\"name\":\"第一章笔记\",\"file\":\"" + url + "\","
                + "\"priority\":0,\"createdAt\":\"2024-03-02T08:00:00.000Z\",\"updatedAt\":\"2024-03-02T08:00:00.000Z\",\"memos\":[]}}");
        return url;
    }

    /** 启动主页，再运行它启动的 UploadNotesService */
    private static void startTheService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(main).getNextStartedService();
        // MainActivity also starts other services, so records are skipped until UploadNotesService
        // turns up.
        while (started != null && !UploadNotesService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedService();
        }
        assertNotNull("主页启动时没有启动 UploadNotesService", started);
        // The recorded start is only a record, so the service is created and given the intent
        // here.
        Robolectric.buildService(UploadNotesService.class, started).create().startCommand(0, 1);
    }

    /**
     * Each call loads the row fresh from the DAO rather than returning a cached object.
     */
    private static NoteBookItemEntity note() {
        return DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().load(9001L);
    }
}
