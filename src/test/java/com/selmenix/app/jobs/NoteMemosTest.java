/*
 * Tests numbered memos placed on a note image in NBAddNotesActivity. Adding a memo inserts both a
 * memo row and a marker on the image. Saving sends every memo to note/update_note and stores them
 * locally under the note's server id, so reopening shows them again. An empty memo blocks the
 * save. Setup clears note items and memos, inserts one uploaded note, and reads it back as the
 * NBImgBean that open() passes through VALUE_DATA.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.entity.MemosEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.ui.activity.note_book.NBAddNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 在笔记图片上添加编号便签
 */
public class NoteMemosTest extends AppTest {

    /**
     * The note as read back from the database, in the same form the app hands to this screen.
     */
    private NBImgBean page;

    @Before
    public void anUploadedNote() {
        TestLogin.store();
        // Both tables are cleared, so memos or notes left by earlier tests cannot change the
        // counts checked here.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getMemosDao().deleteAll();
        // The note has server id "n1", folder "51" and "7", the same value later passed as the
        // second argument to getMemosList. Its image URL carries a query part, which the save test
        // expects to be dropped from the sent "file" field.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().insert(new NoteBookItemEntity(
                9001L, "函数", "2024-03-01T08:02:00.000Z", "2024-03-01T08:02:00.000Z", "",
                "https://cdn.test/n1.jpg?x-oss-process=thumb", "51", "7", "3", "0", "n1"));
        // 如同 PhotoViewPagerActivity.addNotesPic
        page = DBNoteBookHelper.getInstance().getListItemList("51").get(0);
    }

    @Test
    public void memosAreSavedOnTheNoteAndShownAgain() {
        NBAddNotesActivity screen = open();
        assertEquals("函数", ((EditText) screen.findViewById(R.id.title_et)).getText().toString());
        // Two taps add two memos, each shown as a list row and as a child view of pic_iv.
        screen.findViewById(R.id.add_notes_btn).performClick();
        screen.findViewById(R.id.add_notes_btn).performClick();
        write(screen, 0, "定义域");
        write(screen, 1, "值域");
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.pic_iv)).getChildCount());

        TestServer.answer("note/update_note", "{\"result\":{\"id\":\"n1\"}}");
        // The title-bar right button saves; the test waits for the screen to finish, which happens
        // after the server answer.
        screen.findViewById(R.id.title_bar_right_tv).performClick();
        await(screen::isFinishing);

        String form = TestServer.form("note/update_note");
        // The form starts with the note's server id, followed by the memos serialised as JSON in
        // the kv field.
        assertTrue(form, form.startsWith("id=n1&kv="));
        assertTrue(form, form.contains("\"file\":\"https://cdn.test/n1.jpg\""));
        assertTrue(form, form.contains("\"content\":\"定义域\"") && form.contains("\"content\":\"值域\""));
        // The local memos are keyed by server id "n1" and "7".
        List<MemosEntity> stored = DBNoteBookHelper.getInstance().getMemosList("n1", "7");
        assertEquals(2, stored.size());

        // A fresh screen for the same note reloads both memos from the database, in the order they
        // were added.
        NBAddNotesActivity again = open();
        assertEquals("[定义域, 值域]", memoTexts(again).toString());
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.pic_iv)).getChildCount());
    }

    @Test
    public void anEmptyMemoIsNotSaved() {
        NBAddNotesActivity screen = open();
        // One blank memo: saving shows a toast, and neither a request nor a memo row is created.
        screen.findViewById(R.id.add_notes_btn).performClick();
        screen.findViewById(R.id.title_bar_right_tv).performClick();

        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestServer.request("note/update_note"));
        assertTrue(DBNoteBookHelper.getInstance().getMemosList("n1", "7").isEmpty());
    }

    private NBAddNotesActivity open() {
        // setup() drives the activity through create, start and resume, so its views are ready on
        // return.
        return Robolectric.buildActivity(NBAddNotesActivity.class,
                new Intent().putExtra(NBAddNotesActivity.VALUE_DATA, page)).setup().get();
    }

    private static RecyclerView list(NBAddNotesActivity screen) {
        // Lays the RecyclerView out at a fixed 1080x1920, because it creates view holders only
        // during layout. Without this, findViewHolderForAdapterPosition gives null.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void write(NBAddNotesActivity screen, int position, String text) {
        // Types into the memo field of the row at the given position, focusing it first as a user
        // would.
        EditText memo = (EditText) list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.notes_et);
        memo.requestFocus();
        memo.setText(text);
    }

    /**
     * Collects memo texts in adapter order. This relies on every row fitting in the laid-out area,
     * since off-screen rows have no view holder.
     */
    private static List<String> memoTexts(NBAddNotesActivity screen) {
        RecyclerView list = list(screen);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.notes_et)).getText().toString());
        }
        return texts;
    }
}
