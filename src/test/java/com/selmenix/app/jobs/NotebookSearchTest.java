/*
 * Seeds the local notebook database with two folders and one list note, opens the search screen by
 * tapping the notebook screen's search icon, and drives each search by typing into the search
 * field and clicking the search button. The @Before method clears both tables, builds the search
 * activity from the intent that the notebook screen started, and keeps it in `search`, which every
 * test and helper then uses. The tests check that a keyword with spaces around it finds the one
 * matching folder with its page count, is saved to search history and opens the folder's detail
 * page, and that blank or unmatched input is reported by a toast.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.config.PreferenceConfig;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.flow.FlowMachinStatus;
import com.selmenix.app.flow.FlowStatusType;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;
import com.selmenix.app.ui.activity.note_book.NoteBookSearchActivity;
import com.selmenix.app.ui.activity.note_book.NotebookDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 搜索笔记本文件夹（本地数据库按名称查找）
 */
public class NotebookSearchTest extends AppTest {

    /**
     * Built from the intent that NoteBookActivity actually started, so the search screen receives
     * the same extras as in real navigation.
     */
    private NoteBookSearchActivity search;

    @Before
    public void openSearchFromTheNotebook() {
        TestLogin.store();
        // Both tables are emptied first so that rows left by another test cannot change the single
        // match or the page count asserted below.
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbFileDao().deleteAll();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
        // The shared flow singleton is set before any activity is built, so the result does not
        // depend on what an earlier test left in it.
        FlowMachinStatus.getInstance().setFlowType(FlowStatusType.COMPLICATE);
        // Only the first folder name contains the keyword used in the matching test; the second is
        // there to be filtered out.
        folder(51, "数学错题");
        folder(52, "英语单词");
        // The note's parentId "51" is folder 51's creatId written as a string; this one note is
        // what makes the matching row show "1页".
        NBImgBean note = new NBImgBean(NBImgBean.NBTYPE.LIST);
        note.setId(9001);
        note.setParentId("51");
        DBNoteBookHelper.getInstance().insertListItem(note);

        NoteBookActivity notebook = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        // Reaching search through the icon also checks the navigation: the next started activity
        // must be NoteBookSearchActivity.
        notebook.findViewById(R.id.iv_search_notebook).performClick();
        Intent next = Shadows.shadowOf(notebook).getNextStartedActivity();
        assertEquals(NoteBookSearchActivity.class.getName(), next.getComponent().getClassName());
        search = Robolectric.buildActivity(NoteBookSearchActivity.class, next).setup().get();
    }

    @Test
    public void matchingFoldersAreShownAndOpen() {
        // The spaces around the keyword are deliberate; the history check below expects them to be
        // gone.
        searchFor(" 数学 ");

        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list);
        assertEquals("数学错题", ((TextView) row.findViewById(R.id.name_notebook_et)).getText().toString());
        assertEquals("1页", ((TextView) row.findViewById(R.id.tv_pagecount_notebook)).getText().toString());
        // History is kept as one string in which the trimmed keyword is followed by a comma, so "
        // 数学 " is stored as "数学,".
        assertTrue(PreferenceConfig.getInstance(search).getSearchNBList().contains("数学,"));

        row.performClick();
        Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(NotebookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the folder's creatId as the string "51" under FILEID.
        assertEquals("51", detail.getStringExtra(NotebookDetailActivity.FILEID));
    }

    @Test
    public void emptyInputAndNoMatchAreToldToTheUser() {
        // Input made only of spaces is treated as empty, so a prompt toast appears instead of a
        // search.
        searchFor("  ");
        assertEquals("请输入要搜索的笔记名称", ShadowToast.getTextOfLatestToast());

        searchFor("物理");
        assertEquals("没有找到相关笔记，请重新输入", ShadowToast.getTextOfLatestToast());
        // A keyword that matches no folder leaves the adapter with zero rows as well as showing
        // the toast.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    private void searchFor(String text) {
        ((EditText) search.findViewById(R.id.search_et)).setText(text);
        search.findViewById(R.id.search_btn).performClick();
    }

    /**
     * Measures and lays out the list at an exact 1080 by 1920 size so that a view holder is bound
     * for position 0; findViewHolderForAdapterPosition returns null for positions that have not
     * been laid out.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Inserts a folder whose creatId is the id that notes refer to through parentId; both
     * timestamps are fixed so that rows do not differ between runs.
     */
    private static void folder(long id, String name) {
        NoteBookFileBean folder = new NoteBookFileBean();
        folder.setCreatId(id);
        folder.setFileName(name);
        folder.setCreateTime("2024-03-01T08:00:00.000Z");
        folder.setUpdateTime("2024-03-01T08:00:00.000Z");
        DBNoteBookHelper.getInstance().insertFolderItem(folder);
    }
}
