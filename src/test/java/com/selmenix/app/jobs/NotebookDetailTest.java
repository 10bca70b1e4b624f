/*
 * Tests NotebookDetailActivity for folder 51, which lists its notes numbered from 01, followed by
 * one extra "add" tile. The tests open a note in the pager, open the camera from the add tile, and
 * add a gallery photo through a crop step. In select mode they delete, share or move the ticked
 * notes. Setup resets both tables and the flow state, stores folders 51 and 52 with two uploaded
 * notes, and starts the screen with FILEID "51". The helpers lay the RecyclerView out before
 * reading rows, because it has no view holders otherwise.
 */
package com.selmenix.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;
import com.selmenix.app.ui.activity.note_book.NotebookDetailActivity;
import com.selmenix.app.ui.activity.note_book.PhotoViewPagerActivity;
import com.selmenix.app.ui.camera_strong.Camera3Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 查看、管理文件夹里的笔记（打开、添加、删除、分享、移动）
 */
public class NotebookDetailTest extends AppTest {

    private NotebookDetailActivity detail;

    @Before
    public void folderWithTwoUploadedNotes() {
        TestLogin.store();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbFileDao().deleteAll();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
        // FlowMachinStatus is a process-wide instance, so each setup sets the flow type before the
        // screen starts.
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
        folder(51, "数学错题");
        folder(52, "英语单词");
        // Note n1 is updated later than n2, and it is listed first.
        note(9001, "n1", "函数", "2024-03-01T08:02:00.000Z");
        note(9002, "n2", "数列", "2024-03-01T08:01:00.000Z");
        detail = Robolectric.buildActivity(NotebookDetailActivity.class,
                new Intent().putExtra(NotebookDetailActivity.FILEID, "51")).setup().get();
    }

    @Test
    public void notesAreNumberedAndOpenInThePager() {
        // Rows are numbered with two digits, from 01, in list order.
        assertEquals("[01 函数, 02 数列]", rows().toString());

        // Row 1 opens the pager at position 1, with the whole list and the folder id.
        row(1).performClick();
        Intent pager = next(PhotoViewPagerActivity.class);
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals("51", pager.getStringExtra(NotebookDetailActivity.FILEID));
        List<NBImgBean> pages = pager.getParcelableArrayListExtra("picList");
        assertEquals(2, pages.size());
        assertEquals("n2", pages.get(1).getNoteId());

        // Row 2 is the add tile after the two notes; it opens Camera3Activity for folder 51.
        row(2).performClick();
        assertEquals("51", next(Camera3Activity.class).getStringExtra(Camera3Activity.PARENT_ID));
    }

    @Test
    public void aPhotoFromTheGalleryIsAddedAfterCropping() throws Exception {
        // The view with id iv_share_notebook_inside starts a gallery pick for a result.
        detail.findViewById(R.id.iv_share_notebook_inside).performClick();
        Intent album = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        // Returning a picked image makes the screen start a crop for a result, with an "output"
        // Uri extra.
        Shadows.shadowOf(detail).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/board.jpg")));
        Intent crop = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra("output");
        // The crop result hands back that same output Uri.
        Shadows.shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", output));

        // The cropped image becomes a third note, stored first, with a URL ending in the output
        // path.
        assertEquals(3, rows().size());
        List<NBImgBean> stored = DBNoteBookHelper.getInstance().getListItemList("51");
        assertEquals(3, stored.size());
        assertTrue(stored.get(0).getUrl().endsWith(output.getPath()));
    }

    @Test
    public void aSelectedNoteIsDeletedOnTheServerAndLocally() {
        selectMode();
        detail.findViewById(R.id.tv_delete_notebook_inside).performClick();
        // Deleting with nothing ticked only shows a toast.
        assertEquals("请选择笔记本", ShadowToast.getTextOfLatestToast());

        // Ticks n1 in row 0.
        row(0).findViewById(R.id.iv_item_notebook_inside).performClick();
        TestServer.answer("note/remove_notes", "{}");
        detail.findViewById(R.id.tv_delete_notebook_inside).performClick();
        await(() -> rows().size() == 1);

        assertEquals("ids=n1", TestServer.form("note/remove_notes"));
        // The remaining note is renumbered 01.
        assertEquals("[01 数列]", rows().toString());
        assertEquals(1, DBNoteBookHelper.getInstance().getListItemList("51").size());
    }

    @Test
    public void allNotesSelectedAreDeletedWithoutTheAddTile() {
        selectMode();
        // Select all ticks both notes.
        detail.findViewById(R.id.btn_chooseall_notebook_inside).performClick();
        TestServer.answer("note/remove_notes", "{}");
        detail.findViewById(R.id.tv_delete_notebook_inside).performClick();
        await(() -> TestServer.request("note/remove_notes") != null);

        // 只带真正的笔记 id，“添加”格子不算，也留在列表里
        assertEquals("ids=n2,n1", TestServer.form("note/remove_notes"));
        assertEquals("[]", rows().toString());
        // Only the add tile is left in the adapter.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_notebook_inside)).getAdapter().getItemCount());
        assertEquals(0, DBNoteBookHelper.getInstance().getListItemList("51").size());
    }

    @Test
    public void sharingASelectedNoteNeedsWeChat() {
        selectMode();
        // Sharing with nothing ticked shows a toast and sends nothing.
        detail.findViewById(R.id.tv_share_notebook_inside).performClick();
        assertEquals("请选择要分享的笔记", ShadowToast.getTextOfLatestToast());

        // Ticks row 1, which is n2.
        row(1).findViewById(R.id.iv_item_notebook_inside).performClick();
        TestServer.answer("note/share_notes", "{\"result\":{\"url\":\"https://share.test/n2\",\"title\":\"数列\"}}");
        detail.findViewById(R.id.tv_share_notebook_inside).performClick();
        await(() -> TestServer.request("note/share_notes") != null);

        // The same share form as from the pager, here with n2.
        assertEquals("expireIn=30&noteIds=n2&folderIds=", TestServer.form("note/share_notes"));
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSelectedNoteIsMovedToAnotherFolder() {
        selectMode();
        row(0).findViewById(R.id.iv_item_notebook_inside).performClick();
        detail.findViewById(R.id.move_pic_tv).performClick();
        // The move opens NoteBookActivity as a folder picker. Robolectric does not launch it, so
        // the test builds it from the same intent.
        Intent move = next(NoteBookActivity.class);
        NoteBookActivity picker = Robolectric.buildActivity(NoteBookActivity.class, move).setup().get();
        // In picker mode the title reads "保存到".
        assertEquals("保存到", picker.getTitle().toString());

        TestServer.answer("note/move_notes", "{}");
        RecyclerView folders = (RecyclerView) picker.findViewById(R.id.rv_notebook);
        // Folder order in the picker is not fixed by this test. If row 0 is "英语单词", index 0 is
        // used, otherwise 1.
        int english = ((TextView) layout(folders).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.name_notebook_et)).getText().toString().equals("英语单词") ? 0 : 1;
        layout(folders).findViewHolderForAdapterPosition(english).itemView.performClick();
        await(() -> TestServer.request("note/move_notes") != null);

        // n1 moves to folder 52 on the server and locally, and n2 stays in 51.
        assertEquals("noteIds=n1&newFolderId=52", TestServer.form("note/move_notes"));
        assertEquals(1, DBNoteBookHelper.getInstance().getListItemList("52").size());
        assertEquals("n2", DBNoteBookHelper.getInstance().getListItemList("51").get(0).getNoteId());
    }

    private void selectMode() {
        // Entering select mode shows the bottom tabs for delete, share and move.
        detail.findViewById(R.id.iv_chooseall_notebook_inside).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_tabs_notebook_inside).getVisibility());
    }

    private Intent next(Class<?> screen) {
        // Pops the next started activity and checks its class. It throws if none was started.
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static RecyclerView layout(RecyclerView list) {
        // Lays the list out at a fixed 1080x1920 so its view holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private View row(int position) {
        return layout((RecyclerView) detail.findViewById(R.id.rv_notebook_inside))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    /** 笔记格子：序号和标题（最后的“添加”格子不计） */
    private List<String> rows() {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_notebook_inside);
        List<String> texts = new ArrayList<>();
        // Stops one short of the item count to skip the trailing add tile.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = row(i);
            texts.add(((TextView) row.findViewById(R.id.tv_item_count_notebook_inside)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_item_name_notebook_inside)).getText());
        }
        return texts;
    }

    private static void folder(long id, String name) {
        NoteBookFileBean folder = new NoteBookFileBean();
        folder.setCreatId(id);
        folder.setFileName(name);
        folder.setCreateTime("2024-03-01T08:00:00.000Z");
        // The update day is taken from id % 10, so folder 51 gets day 1 and folder 52 gets day 2.
        // This makes 52 the more recently updated folder.
        folder.setUpdateTime("2024-03-0" + id % 10 + "T08:00:00.000Z");
        DBNoteBookHelper.getInstance().insertFolderItem(folder);
    }

    /** 已上传的笔记（如 CreateNoteDbModule.createNoteSuccess 所存） */
    private static void note(long id, String netId, String title, String updated) {
        // The server id is used both in the image URL and as the note's server id.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().insert(new NoteBookItemEntity(
                id, title, updated, updated, "", "https://cdn.test/" + netId + ".jpg", "51", "7", "3", "0", netId));
    }
}
