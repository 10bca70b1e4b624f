/*
 * Checks that DBNoteBookHelper stores a folder and a note the way the notebook screens do, and
 * reads them back. Folders are searched by part of their name and notes by parent folder id.
 * Fields the beans never set, such as the user id and the upload flags, come back filled in. Setup
 * clears the folder and note tables.
 */
package com.selmenix.app.jobs;

import com.selmenix.app.AppTest;
import com.selmenix.app.TestLogin;
import com.selmenix.app.bean.NoteBookFileBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.entity.NoteBookFileEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 笔记本数据库：文件夹和笔记如笔记本页面那样存入、读回（IApp.onCreate 已调用 DBNoteBookHelper.init）
 */
public class NotebookDatabaseTest extends AppTest {

    @Before
    public void emptyNotebook() {
        TestLogin.store();
        // DBNoteBookHelper 的会话是静态的，在同一进程的测试间保留
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbFileDao().deleteAll();
        DBNoteBookHelper.getDaoSession(RuntimeEnvironment.getApplication()).getNbItemDao().deleteAll();
    }

    @Test
    public void folderAndNoteAreStoredAndReadBack() {
        // 如同 NoteBookActivity.createFolderSuccess -> saveFolderDb
        NoteBookFileBean folder = new NoteBookFileBean();
        folder.setCreateTime("2024-03-01T08:00:00.000Z");
        folder.setUpdateTime("2024-03-01T08:00:00.000Z");
        folder.setFileName("数学错题");
        folder.setPageCount("0");
        // The creat id becomes the folder's id; it is read back as 51.
        folder.setCreatId(51);
        DBNoteBookHelper.getInstance().insertFolderItem(folder);

        // 如同 NotebookDetailActivity.onGetPhoto（从相册添加一页）
        NBImgBean note = new NBImgBean();
        note.setParentId("51");
        // The note's title is set to the folder id.
        note.setTitle("51");
        note.setUrl("file:///sdcard/p1.jpg");
        note.setDate("1709280000000");
        note.setId(9001);
        note.setNbtype(NBImgBean.NBTYPE.LIST);
        note.setUpdateTime("2024-03-01 08:10:00");
        DBNoteBookHelper.getInstance().insertListItem(note);

        // The search matches part of a name: "错题" finds "数学错题", while "语文" finds nothing.
        List<NoteBookFileEntity> found = DBNoteBookHelper.getInstance().getFileList("错题");
        assertEquals(1, found.size());
        assertEquals("数学错题", found.get(0).getName());
        assertEquals(Long.valueOf(51), found.get(0).getId());
        // The user id was never set on the bean, yet it reads back as "7".
        assertEquals("7", found.get(0).getUserid());
        // A folder inserted without an upload result reads back with isFailedUpload 0.
        assertEquals(0, found.get(0).getIsFailedUpload());
        assertTrue(DBNoteBookHelper.getInstance().getFileList("语文").isEmpty());

        List<NBImgBean> notes = DBNoteBookHelper.getInstance().getListItemList("51");
        assertEquals(1, notes.size());
        NBImgBean read = notes.get(0);
        assertEquals(9001, read.getId());
        assertEquals("file:///sdcard/p1.jpg", read.getUrl());
        assertEquals("51", read.getParentId());
        // No server id or upload state was set, and the note reads back as FAILEDUPLOAD.
        assertEquals(NbUpLoadType.FAILEDUPLOAD, read.getNbUpLoadType());
        assertEquals(NBImgBean.NBTYPE.LIST, read.getNbtype());
        // Notes are filtered by exact parent id, so folder 52 has none.
        assertTrue(DBNoteBookHelper.getInstance().getListItemList("52").isEmpty());
    }
}
