/*
 * Tests PhotoViewPagerActivity, which pages through one folder's notes. It shows the tapped page
 * with an "n/total" counter, keeps an edited title when going back, and shares only pages with a
 * server id. It also opens the memo screen for the current page. Setup stores two notes in folder
 * 51: "函数" with server id n1, and "数列" with none. open() passes them in the order getListItemList
 * returns them, which puts 函数 at position 0 and 数列 at position 1.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.ui.activity.note_book.NBAddNotesActivity;
import com.selmenix.app.ui.activity.note_book.PhotoViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 逐页查看一个文件夹的笔记并编辑（标题、分享、加便签）
 */
public class NotePagesTest extends AppTest {

    @Before
    public void folderWithTwoNotes() {
        TestLogin.store();
        // Clears note items so the folder holds exactly the two notes inserted below.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
        note(9001, "n1", "函数", "2024-03-01T08:02:00.000Z");
        // An empty netId is stored as null, which marks this page as not uploaded.
        note(9002, "", "数列", "2024-03-01T08:01:00.000Z");
    }

    @Test
    public void theTappedPageIsShownAndItsNewTitleIsKept() {
        ActivityController<PhotoViewPagerActivity> pages = open(1);
        PhotoViewPagerActivity screen = pages.get();
        EditText title = (EditText) screen.findViewById(R.id.title_et);
        assertEquals("数列", title.getText().toString());

        title.setText("等差数列");
        // Going back saves the edited title and finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // After the edit, the renamed note is read back first, ahead of 函数.
        List<NBImgBean> stored = DBNoteBookHelper.getInstance().getListItemList("51");
        assertEquals("等差数列", stored.get(0).getTitle());
        assertEquals("函数", stored.get(1).getTitle());
    }

    @Test
    public void onlyAnUploadedPageCanBeShared() {
        // Page 1 has no server id, so sharing stops at a toast and sends no request.
        PhotoViewPagerActivity screen = open(1).get();
        screen.findViewById(R.id.share_tv).performClick();
        assertEquals("笔记未上传，分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestServer.request("note/share_notes"));

        screen = open(0).get();
        TestServer.answer("note/share_notes", "{\"result\":{\"url\":\"https://share.test/n1\",\"title\":\"函数\"}}");
        screen.findViewById(R.id.share_tv).performClick();
        await(() -> TestServer.request("note/share_notes") != null);
        // The share form sends a 30 expiry, the single note id, and an empty folder list.
        assertEquals("expireIn=30&noteIds=n1&folderIds=", TestServer.form("note/share_notes"));
        // After the server answers, the test expects the WeChat-not-installed toast rather than a
        // share.
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addNotesOpensTheMemoScreenForThePage() {
        PhotoViewPagerActivity screen = open(0).get();
        // Starts NBAddNotesActivity carrying the page now shown, here n1 "函数".
        screen.findViewById(R.id.add_notes_tv).performClick();
        Intent memos = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(NBAddNotesActivity.class.getName(), memos.getComponent().getClassName());
        NBImgBean page = memos.getParcelableExtra(NBAddNotesActivity.VALUE_DATA);
        assertEquals("n1", page.getNoteId());
        assertEquals("函数", page.getTitle());
    }

    /** 如同 NotebookDetailActivity.jumpNormalVPager */
    private static ActivityController<PhotoViewPagerActivity> open(int position) {
        // Copied into an ArrayList because putParcelableArrayListExtra needs one. The counter
        // shows position + 1 over the page count, so position 0 gives "1/2".
        ArrayList<NBImgBean> list = new ArrayList<>(DBNoteBookHelper.getInstance().getListItemList("51"));
        Intent intent = new Intent()
                .putParcelableArrayListExtra("picList", list)
                .putExtra("position", position)
                .putExtra("parentId", "51");
        ActivityController<PhotoViewPagerActivity> pages = Robolectric.buildActivity(PhotoViewPagerActivity.class, intent).setup();
        TextView counter = (TextView) pages.get().findViewById(R.id.account_tv);
        assertEquals((position + 1) + "/2", counter.getText().toString());
        return pages;
    }

    private static void note(long id, String netId, String title, String updated) {
        // The image URL is built from the local id. The server id is null when netId is empty.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().insert(new NoteBookItemEntity(
                id, title, updated, updated, "", "https://cdn.test/" + id + ".jpg", "51", "7", "3", "0",
                netId.isEmpty() ? null : netId));
    }
}
