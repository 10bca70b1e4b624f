/*
 * Tests NoteBookActivity, which lists folders as "name Np" and creates, renames, deletes, sorts
 * and opens them. Creation trims the name, sends it to note/create_folder, and stores the folder
 * locally. A folder the server did not create is stored and marked failed. Deleting needs a ticked
 * folder and a confirmation, and also removes that folder's notes locally. Setup stores folder 51
 * with two notes before the screen starts, so it first shows "数学错题 2页". The row helpers lay the
 * RecyclerView out first, because it has no view holders otherwise.
 */
package com.selmenix.app.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.entity.NoteBookFileEntity;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;
import com.selmenix.app.ui.activity.note_book.NotebookDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 浏览笔记本、管理文件夹（新建、重命名、删除、进入）
 */
public class NotebookFoldersTest extends AppTest {

    private NoteBookActivity notebook;

    @Before
    public void loggedInWithOneFolder() {
        TestLogin.store();
        // Clears both tables and sets the process-wide flow type before any data is added.
        clearNotebook();
        folder(51, "数学错题", "2024-03-01T08:00:00.000Z");
        // Two notes in folder 51 give its "2页" page count.
        note(9001, "51");
        note(9002, "51");
        // The activity is built after the data exists, so the first load shows it.
        notebook = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
    }

    @Test
    public void foldersAreListedAndANewOneIsCreatedOnTheServer() {
        assertEquals("笔记本", notebook.getTitle().toString());
        assertEquals("[数学错题 2页]", rows().toString());

        TestServer.answer("note/create_folder", "{\"result\":{\"id\":\"52\",\"name\":\"英语单词\",\"noteNum\":0,"
                + "\"createdAt\":\"2024-03-02T08:00:00.000Z\",\"updatedAt\":\"2024-03-02T08:00:00.000Z\"}}");
        // The name is entered with spaces around it; the sent form and the row show it trimmed.
        Dialog dialog = newFolderDialog("  英语单词 ");
        dialog.findViewById(R.id.tv_confirm_newfile_dialog).performClick();
        // The new row appears only after the server answer.
        await(() -> rows().size() == 2);

        assertEquals("folder={\"name\":\"英语单词\"}", TestServer.form("note/create_folder"));
        assertEquals("[数学错题 2页, 英语单词 0页]", rows().toString());
        // A folder the server created has its upload-status label hidden.
        assertTrue(row(1).findViewById(R.id.upload_status_tv).getVisibility() != View.VISIBLE);
        assertEquals(1, DBNoteBookHelper.getInstance().getFileList("英语").size());

        // Tapping a folder opens its detail screen with that folder's id as a string.
        row(0).performClick();
        assertEquals("51", Shadows.shadowOf(notebook).getNextStartedActivity().getStringExtra(NotebookDetailActivity.FILEID));
    }

    @Test
    public void aFolderWithoutNameIsRefused() {
        // A name of only a space is refused with a toast, and no request is sent.
        newFolderDialog(" ").findViewById(R.id.tv_confirm_newfile_dialog).performClick();
        assertEquals("请输入笔记本名称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestServer.request("note/create_folder"));
    }

    @Test
    public void aFolderTheServerCouldNotCreateIsKeptAndMarked() {
        // No response is registered for note/create_folder in this test.
        newFolderDialog("离线文件夹").findViewById(R.id.tv_confirm_newfile_dialog).performClick();
        await(() -> rows().size() == 2);

        // The folder is still added with 0 pages. Its status label is shown, and it is stored with
        // isFailedUpload 1.
        assertEquals("离线文件夹 0页", rows().get(1));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.upload_status_tv).getVisibility());
        NoteBookFileEntity stored = DBNoteBookHelper.getInstance().getFileList("离线").get(0);
        assertEquals(1, stored.getIsFailedUpload());
    }

    @Test
    public void aFolderIsRenamed() {
        // Rename mode makes each folder name editable in place.
        notebook.findViewById(R.id.iv_rename_notebook).performClick();
        EditText name = (EditText) row(0).findViewById(R.id.name_notebook_et);
        name.requestFocus();
        name.setText("数学");
        TestServer.answer("note/update_folder", "{\"result\":{\"id\":\"51\",\"name\":\"数学\"}}");
        notebook.findViewById(R.id.save_folder_tv).performClick();
        await(() -> TestServer.request("note/update_folder") != null);

        // The update form sends the folder id and the new name as JSON in kv.
        assertEquals("id=51&kv={\"name\":\"数学\"}", TestServer.form("note/update_folder"));
        assertEquals("数学", DBNoteBookHelper.getInstance().getFileList("").get(0).getName());
    }

    @Test
    public void aSelectedFolderIsDeletedAfterConfirmation() {
        // Deleting with nothing ticked only shows a toast.
        notebook.findViewById(R.id.tv_delete_notebook).performClick();
        assertEquals("请选择笔记本", ShadowToast.getTextOfLatestToast());

        // Enters selection mode, then ticks row 0.
        notebook.findViewById(R.id.iv_chooseall_notebook).performClick();
        row(0).findViewById(R.id.cb_item_notebook).performClick();
        notebook.findViewById(R.id.tv_delete_notebook).performClick();
        // Deleting asks for confirmation first; the request is sent only after the positive
        // button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TestServer.answer("note/remove_folder", "{}");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows().isEmpty());

        // Both the folder and its two notes are gone locally.
        assertEquals("id=51", TestServer.form("note/remove_folder"));
        assertTrue(DBNoteBookHelper.getInstance().getFileList("").isEmpty());
        assertTrue(DBNoteBookHelper.getInstance().getListItemList("51").isEmpty());
    }

    @Test
    public void foldersAreSortedByTheChosenRule() {
        // Folder 53 was created before 51 but updated after it.
        NoteBookFileBean older = new NoteBookFileBean();
        older.setCreatId(53);
        older.setFileName("语文");
        older.setCreateTime("2024-02-01T08:00:00.000Z");
        older.setUpdateTime("2024-03-09T08:00:00.000Z");
        DBNoteBookHelper.getInstance().insertFolderItem(older);
        notebook = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        // The default order puts 语文, updated later, ahead of 数学错题.
        assertEquals("[语文 0页, 数学错题 2页]", rows().toString());

        // The sort rules appear in a PopupWindow holding their own RecyclerView.
        notebook.findViewById(R.id.iv_sort_notebook).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rules = (RecyclerView) menu.getContentView().findViewById(R.id.rv_sort_notebook);
        View newestCreated = layout(rules).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("按创建时间（从新到旧）", ((TextView) newestCreated.findViewById(R.id.tv_title_notebook)).getText().toString());
        // The rule is chosen by a touch pair delivered through the rule list, not by performClick.
        tap(rules, newestCreated);

        // Newest created first puts 数学错题 ahead of 语文, and choosing a rule closes the menu.
        assertEquals("[数学错题 2页, 语文 0页]", rows().toString());
        assertTrue(!menu.isShowing());
    }

    private static void tap(RecyclerView list, View child) {
        // Taps the child's centre in list coordinates: a child at left 0 and width 1080 gives x
        // 540. The UP event comes 50 ms after the DOWN, at the same point.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static RecyclerView layout(RecyclerView list) {
        // Lays the list out at a fixed 1080x1920 so its view holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private Dialog newFolderDialog(String name) {
        // The title-bar right button opens the new-folder dialog. The name is filled in but not
        // confirmed, so each test chooses when to confirm.
        notebook.findViewById(R.id.title_bar_right_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name_newfile_dialog)).setText(name);
        return dialog;
    }

    private View row(int position) {
        return layout((RecyclerView) notebook.findViewById(R.id.rv_notebook)).findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> rows() {
        RecyclerView list = (RecyclerView) notebook.findViewById(R.id.rv_notebook);
        List<String> texts = new ArrayList<>();
        // Every item is a folder here, with no extra tile, so all rows are read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(i);
            texts.add(((TextView) row.findViewById(R.id.name_notebook_et)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_pagecount_notebook)).getText());
        }
        return texts;
    }

    private static void folder(long id, String name, String time) {
        NoteBookFileBean folder = new NoteBookFileBean();
        folder.setCreatId(id);
        folder.setFileName(name);
        folder.setCreateTime(time);
        folder.setUpdateTime(time);
        DBNoteBookHelper.getInstance().insertFolderItem(folder);
    }

    private static void note(long id, String folderId) {
        NBImgBean note = new NBImgBean(NBImgBean.NBTYPE.LIST);
        note.setId(id);
        note.setParentId(folderId);
        // The update minute comes from id % 10, so note 9001 gets minute 1 and note 9002 gets
        // minute 2.
        note.setUpdateTime("2024-03-01T08:0" + (id % 10) + ":00.000Z");
        DBNoteBookHelper.getInstance().insertListItem(note);
    }

    private static void clearNotebook() {
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbFileDao().deleteAll();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
    }
}
