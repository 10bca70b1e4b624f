/*
 * Keeps the local notebook database in step with the server and hands note actions to the injected
 * presenter, which reports back through this class's public callback methods. A folder sync pulls
 * folder pages with a marker cursor into the database, then pushes locally pending folders, and
 * reports completion once a callback's size matches the counter raised by addAccountNum. A
 * folder's notes are pulled page by page and inserted only if the folder had no local notes when
 * the pull began. Delete, move, update and share requests each store one listener that the
 * matching success or failure callback then uses.
 */
package com.selmenix.app.ui.module;

import android.content.Context;
import android.text.TextUtils;

import com.selmenix.app.bean.net.NotesFolderBean;
import com.selmenix.app.bean.net.notes.CreatNoteResp;
import com.selmenix.app.bean.net.notes.CreatNoteStruct;
import com.selmenix.app.bean.net.notes.CreateFolderResp;
import com.selmenix.app.bean.net.notes.FoldersListResp;
import com.selmenix.app.bean.net.notes.GetNoteListResp;
import com.selmenix.app.bean.net.notes.ShareNotesBean;
import com.selmenix.app.bean.ui.notes.CreateNoteBean;
import com.selmenix.app.bean.ui.notes.MemoSBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.dagger.component.notes.DaggerUpdateNoteDbComponent;
import com.selmenix.app.dagger.module.notes.UpdateNoteDbModule;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.NoteBookItemDao;
import com.selmenix.app.db.entity.NoteBookFileEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.prsenter.activity.notes.UpdateNoteDbPresenter;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class UpdateNotesDbModule {
    /**
     * Filled in by the Dagger component in the constructor, so it is set before any method here
     * can run.
     */
    @Inject
    UpdateNoteDbPresenter presenter;
    private Context mContext;
    /**
     * Page size for folder requests, and also the test for more pages: a page this full triggers
     * another request.
     */
    private int limit = 10;
    /**
     * Server cursor for the next folder page; null or empty asks for the first page, and it is
     * cleared once paging ends.
     */
    private String marker;
    private INoteBookDbListener mListener;
    private String sortKey = "createdAt";
    private int sortDescending = 0;
    /**
     * Number of finished folder uploads, reset when a push round starts and raised only by
     * addAccountNum.
     */
    private int currentNum;
    /**
     * True while later pages of one folder's note list are still being inserted, so they are
     * stored even though the folder now has rows.
     */
    private boolean insertingNotePages;
    private INotesDelete deleteListener;

    public UpdateNotesDbModule(Context context) {
        this.mContext = context;
        // The module is given this instance, so the presenter can call back into the methods
        // below.
        DaggerUpdateNoteDbComponent.builder()
                .updateNoteDbModule(new UpdateNoteDbModule(this))
                .build()
                .inject(this);

    }

    public void setINoteBookListener(INoteBookDbListener iNoteBookListner) {
        this.mListener = iNoteBookListner;
    }

    public void shouldReqFolders() {
        // Starts a new round so judgeFinish compares against this round's count only.
        currentNum = 0;
        List<NoteBookFileEntity> list = DBNoteBookHelper.getInstance().getWaitFolders(mContext);
        if (list == null || list.size() == 0) {
            // With nothing pending, the sync finishes at once and no upload calls are made.
            mListener.IOnGetFolderSuccess();
        } else {
            for (int i = 0; i < list.size(); i++) {
                // A failed change wins over a failed delete; a folder flagged as neither is sent
                // as a new folder. Each call passes its index and the list size, which later
                // return to judgeFinish.
                if (list.get(i).getIsFailedChanged() == 1) {
                    uploadChangedFolder(list.get(i), i, list.size());
                } else if (list.get(i).getIsFailedDelete() == 1) {
                    uploadDeleteFolder(list.get(i), i, list.size());
                } else {
                    uploadUploadFolder(list.get(i), i, list.size());
                }
            }
        }
    }

    private void uploadUploadFolder(NoteBookFileEntity noteBookFileEntity, int i, int size) {
        presenter.createFolder("" + noteBookFileEntity.getId(), i, size);
    }

    private void uploadChangedFolder(NoteBookFileEntity noteBookFileEntity, int i, int size) {
        presenter.updateFolder("" + noteBookFileEntity.getId(), noteBookFileEntity.getName(), i, size);
    }

    private void uploadDeleteFolder(final NoteBookFileEntity id, int i, final int size) {
        presenter.deleteFolder("" + id.getId(), i, size);
    }

    public void requestGetFolders() {
        presenter.getFolders(sortKey, sortDescending, marker, limit);
    }

    public void onFailedMsg(String msg) {
        if (mListener != null) {
            mListener.IOnFailed(msg);
        }
    }

    public void deleteFolder(String id, int i, int acount) {
        // The id and index are not used; each finished delete only checks whether the round is
        // complete.
        judgeFinish(acount);
    }

    /**
     * Example: with 3 pending folders each callback passes 3, and success fires only when
     * currentNum has reached 3 by then. Needs a listener set through setINoteBookListener.
     */
    private void judgeFinish(int acount) {
        if (acount == currentNum) {
            mListener.IOnGetFolderSuccess();
        }
    }

    public void getFolders(FoldersListResp.ResultBean info) {
        // An empty page ends paging; the marker is cleared so the next sync starts again from the
        // first page.
        if (info.getList() == null || info.getList().size() == 0) {
            if (!TextUtils.isEmpty(marker)) {
                marker = "";
                shouldReqFolders();
            } else {
                shouldReqFolders();
            }
            marker = "";
        } else {
            // The new cursor is stored before the next request, which reads it from the field.
            marker = info.getMarker();
            for (int i = 0; i < info.getList().size(); i++) {
                NotesFolderBean entity = ((NotesFolderBean) info.getList().get(i));
                DBNoteBookHelper.getInstance().updateDbFolder(entity);
            }
            // Example with limit 10: a page of 10 asks for the next page; a page of 4 stops
            // pulling and starts pushing pending folders.
            if (info.getList().size() >= limit) {
                requestGetFolders();
            } else {
                shouldReqFolders();
            }
        }
    }

    public void getNetNotes(String marker, int offset, int limit) {
        // The value is turned into a string by concatenation, so a null argument reaches the
        // presenter as text, not null.
        presenter.getNotes("" + marker, offset, limit);
    }

    public void getNotesSuccess(GetNoteListResp.ResultBean info, String folderId, int limit) {
        List<NoteBookItemEntity> list = DBNoteBookHelper.getDaoSession(mContext)
                .getNbItemDao()
                .queryBuilder()
                .where(NoteBookItemDao.Properties.ParentId.eq(folderId))
                .list();
        // Pages are stored only for a folder with no local notes, or when they continue a pull
        // already storing; otherwise they pass to the listener without being saved.
        if (list == null || list.size() == 0 || insertingNotePages) {
            for (int i = 0; i < info.getList().size(); i++) {
                DBNoteBookHelper.getDaoSession(mContext).getNbItemDao().insert(getNbItemData((CreatNoteStruct) info.getList().get(i), folderId));
            }
            insertingNotePages = true;
        }
        // Example: a full page of 100 asks for the next one from the offset the server returned,
        // always with 100 as the page size; a page of 30 ends the pull, clears the flag and hands
        // the last page to the listener.
        if (info.getList().size() >= limit) {
            getNetNotes(folderId, info.getOffset(), 100);
        } else {
            insertingNotePages = false;
            mListener.IOnFolderNotesSucess(info);
        }
    }

    public void deleteNotes(String ids, INotesDelete deleteListner) {
        // One slot holds the listener, so a second request before the first answers sends both
        // results to the newer listener.
        this.deleteListener = deleteListner;
        presenter.deleteNotes(ids);
    }

    /**
     * Marks the row as uploaded with an empty local path and a fresh local id, and stores the
     * note's memos as a side effect.
     */
    private NoteBookItemEntity getNbItemData(CreatNoteStruct creatNoteStruct, String folderId) {
        NoteBookItemEntity entity = new NoteBookItemEntity();
        entity.setPriority("" + creatNoteStruct.getPriority());
        entity.setName(creatNoteStruct.getName());
        entity.setUpdateTime(creatNoteStruct.getUpdatedAt());
        entity.setNetId(creatNoteStruct.getId());
        entity.setUserId(UserInforUtils.getUser().getId() + "");
        entity.setParentId(folderId);
        entity.setUploadStatus("" + NbUpLoadType.SUCCESS.getStatus());
        entity.setId(DBNoteBookHelper.nextItemId());
        entity.setTime(creatNoteStruct.getCreatedAt());
        entity.setUrl(creatNoteStruct.getFile());
        entity.setPath("");
        saveMoms(creatNoteStruct);
        return entity;
    }

    private void saveMoms(CreatNoteStruct creatNoteStruct) {
        List<MemoSBean> list = creatNoteStruct.getMemos();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each memo is keyed by the note's server id and gets its own new local id.
                DBNoteBookHelper.getInstance().insertMomos(list.get(i), creatNoteStruct.getId(), DBNoteBookHelper.nextItemId());
            }
        }
    }

    public void getFolderNotesFailed(String marker, String msg) {
        // Clears the paging flag so a later pull decides again from the local row count.
        insertingNotePages = false;
        ToastUtil.show(mContext, msg);
    }

    public void updateFolderSuccess(CreateFolderResp info, int size) {
        judgeFinish(size);
    }

    public void createFolderSuccess(NotesFolderBean info, int size) {
        judgeFinish(size);
    }

    public void deleteNotesSuccess() {
        // Uses the listener stored by deleteNotes, so it must follow that call.
        deleteListener.IOnDeleteSuccess();

    }

    public void deleteFailed(String msg) {
        deleteListener.IOnDeleteFailed(msg);
    }

    public void setMoveNotes(String ids, String newFolderID, INotesMoveListener notesMoveListner) {
        // Only the listener from the most recent move request receives the result.
        this.moveListener = notesMoveListner;
        presenter.moveNotes(ids, newFolderID);
    }

    private INotesMoveListener moveListener;

    public void moveNotesSuccess() {
        moveListener.IOnMoveSuccess();
    }

    public void moveNotesFailed(String msg) {
        moveListener.IOnMoveFailed(msg);
    }

    private INoteUpdate updateListener;

    public void requestUpdateNote(String id, CreateNoteBean folder, INoteUpdate listener) {
        // The note data goes to the presenter as a JSON string built by Gson.
        Gson gson = new Gson();
        String folderJonstr = gson.toJson(folder);
        this.updateListener = listener;
        presenter.updateNotes(id,folderJonstr);
    }

    public void requestShare(int expireIn, String noteIds, String folderIds, IOnShareNotes listner) {
        // Only the listener from the most recent share request receives the result.
        this.shareListener=listner;
        presenter.shareNotes(expireIn, noteIds, folderIds);
    }

    private IOnShareNotes shareListener;
    public void shareNotesSuccess(ShareNotesBean info) {
        shareListener.IOnShareSuccess(info);
    }
    public void shareNotesFailed(String msg){
        shareListener.IOnShareFailed(msg);
    }

    public void deleteFolderFailed(String id, int i, int acount) {
    }

    public void addAccountNum() {
        // Counted against the size passed to judgeFinish; the presenter is expected to call this
        // before each completion callback.
        currentNum++;
    }

    public void setUpdateMomems(String momsStr) {


    }

    public void updateNotesSuccess(CreatNoteResp info) {
        // Uses the listener stored by requestUpdateNote, so it must follow that call.
        updateListener.IOnUpdateSuccess(info);
    }

    public void updateNoteFailed(String msg) {
        updateListener.IOnUpdateFailed(msg);
    }

    public interface INoteUpdate {
        void IOnUpdateSuccess(CreatNoteResp info);

        void IOnUpdateFailed(String msg);
    }

    public interface INotesMoveListener {
        void IOnMoveSuccess();

        void IOnMoveFailed(String msg);
    }

    public interface INoteBookDbListener {
        void IOnGetFolderSuccess();

        void IOnFolderNotesSucess(GetNoteListResp.ResultBean bean);

        void IOnFailed(String msg);
    }

    public interface INotesDelete {
        void IOnDeleteSuccess();

        void IOnDeleteFailed(String msg);
    }

    public interface IOnShareNotes {
        void IOnShareSuccess(ShareNotesBean info);
        void IOnShareFailed(String msg);
    }
}
