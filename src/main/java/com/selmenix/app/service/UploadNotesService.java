/*
 * Started Android service that syncs the user's notes through a chain of asynchronous steps. Each
 * start command first fetches the folder list with UpdateNotesDbModule. After that succeeds, notes
 * still waiting in the local database are uploaded by CreateNoteDbModule. When none are waiting,
 * or once that upload succeeds, every non-empty folder the current user has locally gets its notes
 * requested from the server.
 */
package com.selmenix.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selmenix.app.bean.net.notes.GetNoteListResp;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.db.dbgen.NoteBookFileDao;
import com.selmenix.app.db.entity.NoteBookFileEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;
import com.selmenix.app.ui.module.CreateNoteDbModule;
import com.selmenix.app.ui.module.UpdateNotesDbModule;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;

import java.util.List;

public class UploadNotesService extends Service {
    private boolean isBackground = true;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the previous isBackground value; an intent without the extra sets it
        // to true.
        if(intent != null){
            isBackground = intent.getBooleanExtra("com.selmenix.app.EXTRA_BOOLEAN", true);
        }
        // Each start command runs the whole sync chain again, even if an earlier run is still in
        // progress.
        uploadNotes();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * up load local Notes data,include the failed and will be uploaded
     */
    public void uploadNotes(){
        UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(this);
        updateNotesDbModule.setINoteBookListener(new UpdateNotesDbModule.INoteBookDbListener() {
            @Override
            public void IOnGetFolderSuccess() {
                // Uploading begins only after the folder list is fetched; on failure a toast is
                // shown and nothing else runs.
                uploadFailedFolders();
            }

            @Override
            public void IOnFolderNotesSucess(GetNoteListResp.ResultBean result) {
            }

            @Override
            public void IOnFailed(String failedMsg) {
                ToastUtil.show(UploadNotesService.this,failedMsg);
            }
        });

        updateNotesDbModule.requestGetFolders();
    }

    private void uploadFailedFolders(){
        uploadFaNotesDb();
    }

    private void uploadFaNotesDb() {
        //上传未上传的
        List<NoteBookItemEntity> nbImgList = DBNoteBookHelper.getInstance()
                .getWaitNotes(UploadNotesService.this);
        // With nothing waiting, the upload step is skipped and the server fetch starts at once.
        if (nbImgList == null || nbImgList.size() == 0) {
            uploadAllNetNotes();
        } else {
            CreateNoteDbModule createNoteDbModule = new CreateNoteDbModule(UploadNotesService.this);
            createNoteDbModule.updateAliPic(nbImgList);
            createNoteDbModule.setIOnCreateNoteListener(new CreateNoteDbModule.IOnCreateNote() {
                @Override
                public void IOnUploadNoteSuccess() {
                    uploadAllNetNotes();

                }

                // This failure handler is empty, so a failed upload ends the chain and the server
                // fetch never happens.
                @Override
                public void IOnFailed() {
                }
            });
        }
    }

    //本地所有笔记上传、和数据库比较
    private void uploadAllNetNotes(){
        // Only folders whose Userid equals the current user's id are read from the local database.
        List<NoteBookFileEntity> folderList = DBNoteBookHelper.getDaoSession(UploadNotesService.this).getNbFileDao().queryBuilder()
                .where(NoteBookFileDao.Properties.Userid.eq(UserInforUtils.getUser().getId())).list();
        for (int i = 0;i<folderList.size();i++){
            // Folders with a count of zero are skipped; each remaining folder gets its own
            // UpdateNotesDbModule and listener, so the requests run independently.
            if(folderList.get(i).getCountNum() != 0){
                UpdateNotesDbModule updateNotesDbModule = new UpdateNotesDbModule(UploadNotesService.this);
                updateNotesDbModule.setINoteBookListener(new UpdateNotesDbModule.INoteBookDbListener() {
                    @Override
                    public void IOnGetFolderSuccess() {
                       ToastUtil.show(UploadNotesService.this,"get notes success");
                    }

                    @Override
                    public void IOnFolderNotesSucess(GetNoteListResp.ResultBean result) {
                    }

                    @Override
                    public void IOnFailed(String failedMsg) {
                    }
                });
                // The numeric folder id is passed as a string, together with the fixed values 0
                // and 100.
                updateNotesDbModule.getNetNotes(folderList.get(i).getId() + "",0,100);
            }
        }

    }
}
