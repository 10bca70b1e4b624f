/*
 * Sends note requests for uploading a picture, creating a note and listing a folder's notes page
 * by page, and reports each outcome to a CreateNoteDbModule. Each method builds an Observable from
 * APIService.apiManager and registers it through addSubscription with an ApiCallback. A response
 * that carries a non-null error is treated as a failure message. Any other response goes to the
 * module's success method with its result, and a transport failure goes to a dedicated failed
 * method. Values such as file path, list position or folder id are captured in the callbacks and
 * handed back, so the module can tie each asynchronous result to the item that started it.
 */
package com.selmenix.app.prsenter.activity.notes;

import android.text.TextUtils;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.UploadAvater;
import com.selmenix.app.bean.net.notes.CreatNoteResp;
import com.selmenix.app.bean.net.notes.GetNoteListResp;
import com.selmenix.app.bean.net.notes.UpCreateNoteBean;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.module.CreateNoteDbModule;
import com.google.gson.Gson;

import rx.Observable;

/**
 * 这里是数据操作
 */

public class NBNotePresenter extends BasePresenter {

    private CreateNoteDbModule module;

    /**
     * Every outcome of the three requests below is reported to this module.
     */
    public NBNotePresenter(CreateNoteDbModule module) {
        this.module = module;
    }

    /**
     * Only the error's message text is forwarded, so the module never sees the rest of the
     * response; createNote and getNotes route server-side errors through here.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        module.onFailedMsg(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    private String filePath;

    /**
     * 上传图片
     *
     * @param namespace 命名空间
     * @param fileName  文件名
     * @param fileSize  文件大小
     */
    public void uploadAvatar(String namespace, String fileName, int fileSize, final String filePath, final int currentPosition) {
        this.filePath = filePath;
        // Only metadata (namespace, name, size) goes into this request; the file at filePath is
        // not read here, and the path is only carried back to the module.
        Observable<UploadAvater> observable = APIService.apiManager.postAvater(namespace, fileName, fileSize);
        addSubscription(observable, new ApiCallback<UploadAvater>() {

            @Override
            public void onSuccess(UploadAvater info) {
                // A completed response with a non-null error still counts as a failure; its
                // message goes straight to the module, which gives the same result as calling
                // parserFailedMsg.
                if (info != null && info.getError() != null) {
                    module.onFailedMsg(info.getError().getMsg());
                } else {
                    module.onUploadPicSuccess(info, filePath, currentPosition);
                }
            }

            @Override
            public void onFailure(String msg) {
               // A transport failure returns filePath and currentPosition so the module can tell
               // which picture failed.
               module.onUploadPicFailed(msg,filePath,currentPosition);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 创建笔记
     *
     * @param upCreateNoteBean 创建笔记类
     */
    public void createNote(UpCreateNoteBean upCreateNoteBean, final int position) {
        Gson gson = new Gson();
        // 名称为空时用文件夹id生成占位名称
        if (TextUtils.isEmpty(upCreateNoteBean.getName())) {
            // This changes the caller's own bean: an empty name in a folder whose id is 42 becomes
            // "##fakeName42" before serialization, and the same renamed bean is what
            // createNoteFailed later receives.
            upCreateNoteBean.setName("##fakeName" + upCreateNoteBean.getFolderBean().getId());
        }
        // The whole bean, including its nested folder, is serialized to JSON and sent as one
        // string argument.
        final String folderJonstr = gson.toJson(upCreateNoteBean);
        Observable<CreatNoteResp> observable = APIService.apiManager.creatNote(folderJonstr);
        addSubscription(observable, new ApiCallback<CreatNoteResp>() {
            @Override
            public void onSuccess(CreatNoteResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    module.createNoteSuccess(info.getResult(), position);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The bean and its position are returned on failure, so the module knows which
                // entry failed and still has its full content.
                module.createNoteFailed(upCreateNoteBean, position);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 请求文件夹下存在的笔记
     *
     * @param folderId 文件夹id
     * @param offset   偏移
     * @param limit    加载条数
     */
    public void getNotes(final String folderId, final int offset, final int limit) {
        // offset and limit page through the folder's notes; for example, offset 20 with limit 20
        // asks for the second page of twenty.
        Observable<GetNoteListResp> observable = APIService.apiManager.getNotes(folderId, offset, limit);
        addSubscription(observable, new ApiCallback<GetNoteListResp>() {


            @Override
            public void onSuccess(GetNoteListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                }else{
                    // The folderId captured from the call is passed back so the module knows which
                    // folder the result belongs to.
                    module.getNotesSuccess(info.getResult(),folderId);
                }
            }

            @Override
            public void onFailure(String msg) {
                module.getFolderNotesFailed(folderId, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
