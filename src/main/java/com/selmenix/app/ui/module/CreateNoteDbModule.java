/*
 * Syncs a batch of note-book items with the server through NBNotePresenter and records each item's
 * status in the local greenDAO note-book table. A batch enters through updateAliPic,
 * updateAliPicItems or updateAliPicItem, which refill list and run startUpdateFlow. The presenter
 * then calls back onUploadPicSuccess or onUploadPicFailed and createNoteSuccess or
 * createNoteFailed, passing the item's index. Every ended item increments account, and when
 * account equals list.size() the listener gets IOnUploadNoteSuccess. Callbacks address items by
 * position in list, so a new batch must not start while callbacks from the previous one are
 * pending.
 */
package com.selmenix.app.ui.module;

import android.content.Context;
import android.text.TextUtils;

import com.selmenix.app.bean.net.me_center.UploadAvater;
import com.selmenix.app.bean.net.notes.CreatNoteStruct;
import com.selmenix.app.bean.net.notes.FolderBean;
import com.selmenix.app.bean.net.notes.GetNoteListResp;
import com.selmenix.app.bean.net.notes.UpCreateNoteBean;
import com.selmenix.app.bean.ui.notes.NBImgBean;
import com.selmenix.app.bean.ui.notes.NbUpLoadType;
import com.selmenix.app.dagger.component.notes.DaggerCreateNoteComponent;
import com.selmenix.app.dagger.module.notes.CreateNoteModule;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.NoteBookItemDao;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.prsenter.activity.notes.NBNotePresenter;
import com.selmenix.app.utils.FileSizeUtil;
import com.selmenix.app.utils.FilesConvert;
import com.selmenix.app.utils.OSSClientUtil;
import com.selmenix.app.utils.UserInforUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class CreateNoteDbModule {
    /**
     * Used for every database session and for the OSS upload.
     */
    private Context mContext;
    @Inject
     NBNotePresenter presenter;

    private IOnCreateNote mListener;
    /**
     * Current batch, which is cleared and refilled per run. Callback indexes point into it.
     */
    private List<NoteBookItemEntity> list = new ArrayList<>();
    /**
     * Number of items whose processing has ended, with or without success. startUpdateFlow resets
     * it to zero, and judgeIsFinish compares it with list.size().
     */
    private int account = 0;
    private NbUpLoadType nbUpLoadType;

    public interface IOnCreateNote {
        void IOnFailed();

        void IOnUploadNoteSuccess();
    }

    public CreateNoteDbModule(Context context) {
        this.mContext = context;
        DaggerCreateNoteComponent.builder().createNoteModule(new CreateNoteModule(this))
                .build().inject(this);
    }

    public void setIOnCreateNoteListener(IOnCreateNote listener) {
        mListener = listener;
    }



    public void updateAliPic(List<NoteBookItemEntity> list1) {
        // Copies the caller's entities into this list, so later changes to the caller's list do
        // not shift the indexes that callbacks use.
        this.list.clear();
        this.list.addAll(list1);
        startUpdateFlow();
    }

    /**
     * Picks the first step for each item from its upload status string. "0" and "1" start a file
     * upload. "2" starts note creation straight from the stored path, unless the path contains
     * "cyjx". In that case the status is reset to "0" and the file is uploaded first. Any other
     * status, such as the "3" written by createNoteSuccess, is skipped.
     */
    private void startUpdateFlow(){
        account = 0;
        for (int i=0;i<list.size();i++)
        {
            switch (list.get(i).getUploadStatus()){
                case "0":

                    nbUpLoadType = NbUpLoadType.FAILEDUPLOAD;
                    startUpload(i);
                    break;
                case "1":
                    nbUpLoadType = NbUpLoadType.FAILEDUPLOAD;
                    startUpload(i);
                    break;
                case "2":
                    if (list.get(i).getPath().contains("cyjx")){
                        nbUpLoadType = NbUpLoadType.FAILEDUPLOAD;
                        list.get(i).setUploadStatus("0");
                        startUpload(i);
                        break;
                    }else {
                        nbUpLoadType = NbUpLoadType.FAILEDCTREAT;
                        startCreatNotes(i);
                        break;
                    }
                default:
                    break;
            }
        }
    }

    public void updateAliPicItems(List<NBImgBean> nbImgBeans) {
        this.list.clear();
        // Converts each bean with getNoteItem, so the status switch sees the bean's NbUpLoadType
        // status as a string.
        for (int i=0;i<nbImgBeans.size();i++){
            NoteBookItemEntity entity = getNoteItem(nbImgBeans.get(i));
            list.add(entity);
        }
        startUpdateFlow();
    }

    public void updateAliPicItem(NBImgBean nbImgBean) {
        this.list.clear();
        NoteBookItemEntity entity = getNoteItem(nbImgBean);
        list.add(entity);
        startUpdateFlow();
    }



    /**
     * Builds an entity from a UI bean, taking the user id from the logged-in user. The upload
     * status is getStatus() concatenated into a string; for example, a status of 2 becomes "2",
     * which startUpdateFlow routes to note creation.
     */
    private NoteBookItemEntity getNoteItem(NBImgBean nbImgBean){
        NoteBookItemEntity entity = new NoteBookItemEntity();
        entity.setParentId(nbImgBean.getParentId());
        entity.setUserId("" + UserInforUtils.getUser().getId());
        entity.setName(nbImgBean.getTitle());
        entity.setUpdateTime(nbImgBean.getUpdateTime());
        entity.setUploadStatus(""+ nbImgBean.getNbUpLoadType().getStatus());
        entity.setId(nbImgBean.getId());
        entity.setPath(nbImgBean.getLocalPath());
        entity.setUrl(nbImgBean.getUrl());
        entity.setTime(nbImgBean.getDate());
        entity.setUpdateTime(nbImgBean.getUpdateTime());
        return entity;
    }

    /**
     * Requests note creation with the stored path as its file. The outcome returns through
     * createNoteSuccess or createNoteFailed with the same index i.
     */
    private void startCreatNotes(int i) {
        UpCreateNoteBean upCreateNoteBean = new UpCreateNoteBean();
        upCreateNoteBean.setName(list.get(i).getName());
        upCreateNoteBean.setFolderBean(new FolderBean(list.get(i).getParentId()));
        upCreateNoteBean.setFile(list.get(i).getPath());
        presenter.createNote(upCreateNoteBean,i);
    }

    private void startUpAli(int i){
    }

    private void startUpload(int i) {
        String filePath = list.get(i).getPath();
        filePath = filePath.replaceAll("file://", "");
        if (!TextUtils.isEmpty(filePath) && !filePath.contains("http://")) {
            int len = (int) FileSizeUtil.getFileOrFilesSize(filePath, 1);
            FilesConvert util = new FilesConvert();
            String fileName = util.putFilePath(filePath);
            presenter.uploadAvatar("note-file", fileName, len, filePath,i);
        }
    }

    public void onFailedMsg(String msg) {

    }

    /**
     * Stores the FAILEDUPLOAD status on the item, persists it, and counts the item as ended.
     */
    public void onUploadPicFailed(String msg,String filePath,int index) {
        list.get(index).setUploadStatus(""+NbUpLoadType.FAILEDUPLOAD.getStatus());
        saveOrUpdateDb(index);
        account++;
        judgeIsFinish();
    }

    /**
     * Looks up a row by the item's id and updates it if found, otherwise inserts it. Each
     * builder.list() call runs the query again.
     */
    private void saveOrUpdateDb(int index){
        long id = list.get(index).getId();
        QueryBuilder<NoteBookItemEntity> builder = DBNoteBookHelper.getDaoSession(mContext).getNbItemDao()
                .queryBuilder().where(NoteBookItemDao.Properties.Id.eq(id));
        if (builder.list() != null && builder.list().size() != 0) {
            DBNoteBookHelper.getDaoSession(mContext).getNbItemDao().update(list.get(index));
        } else {
            DBNoteBookHelper.getDaoSession(mContext).getNbItemDao().insert(list.get(index));
        }
    }

    /**
     * Fires only on exact equality, so the listener is called at most once per batch when each
     * item reports once.
     */
    private void judgeIsFinish(){
        if (account == list.size()){
            mListener.IOnUploadNoteSuccess();
        }
    }

    /**
     * Marks the item FAIlEDALI, then hands the file to OSSClientUtil.postAvater. A non-empty
     * returned URL moves the item to FAILEDCTREAT, updates its row and continues to note creation.
     * That step uses the URL from the upload response rather than the one postAvater returned. An
     * empty URL saves the item as FAIlEDALI and ends it.
     */
    public void onUploadPicSuccess(UploadAvater avatar, String filePath, int position) {
        list.get(position).setUploadStatus(""+NbUpLoadType.FAIlEDALI.getStatus());
        String url = OSSClientUtil.postAvater(avatar, filePath, mContext);
        if (!TextUtils.isEmpty(url)) {
            String filUrl = avatar.getResult().getUrl();
            list.get(position).setUploadStatus(""+NbUpLoadType.FAILEDCTREAT.getStatus());
            DBNoteBookHelper.getDaoSession(mContext).getNbItemDao().update(list.get(position));
            creatNote(position,filUrl);
        } else {
            saveOrUpdateDb(position);
            account++;
            judgeIsFinish();
        }
    }

    /**
     * Builds the same request as startCreatNotes, but with the remote file URL in place of the
     * local path.
     */
    private void creatNote(int i,String url){
        UpCreateNoteBean upCreateNoteBean = new UpCreateNoteBean();
        upCreateNoteBean.setName(list.get(i).getName());
        upCreateNoteBean.setFolderBean(new FolderBean(list.get(i).getParentId()));
        upCreateNoteBean.setFile(url);
        presenter.createNote(upCreateNoteBean,i);
    }

    /**
     * Writes status "3" with the server's id, update time, name, priority and file URL. A matching
     * row is updated through the session; otherwise the list entity gets those values plus the
     * current user id and is inserted. In both cases the item counts as ended.
     */
    public void createNoteSuccess(CreatNoteStruct result, int index) {//如果Sqlite数据库有,更改状态、id、时间
        QueryBuilder<NoteBookItemEntity> query = DBNoteBookHelper.getDaoSession(mContext)
                .getNbItemDao().queryBuilder()
                .where(NoteBookItemDao.Properties.Id.eq(list.get(index).getId()));
        List<NoteBookItemEntity> noteItem = query.list();
        if (noteItem != null && noteItem.size() != 0) {
            noteItem.get(0).setUploadStatus("3");
            noteItem.get(0).setNetId(result.getId());
            noteItem.get(0).setUpdateTime(result.getUpdatedAt());
            noteItem.get(0).setName(result.getName());
            noteItem.get(0).setPriority(result.getPriority()+"");
            noteItem.get(0).setUrl(result.getFile());
            DBNoteBookHelper.getDaoSession(mContext).update(noteItem.get(0));
        } else {
            list.get(index).setUploadStatus("3");
            list.get(index).setNetId(result.getId());
            list.get(index).setUpdateTime(result.getUpdatedAt());
            list.get(index).setName(result.getName());
            list.get(index).setUserId(UserInforUtils.getUser().getId()+"");
            list.get(index).setPriority(result.getPriority()+"");
            list.get(index).setUrl(result.getFile());
            DBNoteBookHelper.getDaoSession(mContext).getNbItemDao().insert(list.get(index));
        }
        NoteBookItemDao noteBookItemDao = DBNoteBookHelper.getDaoSession(mContext).getNbItemDao();
        noteBookItemDao.queryBuilder().where(NoteBookItemDao.Properties.UserId.eq(UserInforUtils.getUser().getId() + ""));
        account++;
        judgeIsFinish();
    }


    /**
     * Saves the item with the status it had when creation was requested, then counts it as ended.
     */
    public void createNoteFailed(UpCreateNoteBean upCreateNoteBean,int pos) {
        saveOrUpdateDb(pos);
        account++;
        judgeIsFinish();
    }



    public void getNotesList() {

    }


    public void getNotesSuccess(GetNoteListResp.ResultBean result, String id) {

    }


    public void getFolderNotesFailed(String uri,String msg) {

    }
}
