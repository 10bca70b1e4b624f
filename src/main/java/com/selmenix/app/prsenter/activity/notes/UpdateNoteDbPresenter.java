/*
 * Turns note and folder operations into server requests and reports each outcome to the
 * UpdateNotesDbModule given to the constructor. Every public method gets an Observable from
 * APIService.apiManager, passes it with an ApiCallback to addSubscription from BasePresenter, and
 * returns at once, so results arrive later through the callback. In onSuccess, a response whose
 * getError() is set counts as a failure and goes either through parserFailedMsg or to a failure
 * callback for that operation. Otherwise the result goes to a success callback. The three
 * folder-changing methods also call addAccountNum on every outcome.
 */
package com.selmenix.app.prsenter.activity.notes;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.notes.CreatNoteResp;
import com.selmenix.app.bean.net.notes.CreateFolderBean;
import com.selmenix.app.bean.net.notes.CreateFolderResp;
import com.selmenix.app.bean.net.notes.FoldersListResp;
import com.selmenix.app.bean.net.notes.GetNoteListResp;
import com.selmenix.app.bean.net.notes.ShareNotesResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.module.UpdateNotesDbModule;
import com.google.gson.Gson;

import rx.Observable;

/**
 * 这里是数据操作
 */

public class UpdateNoteDbPresenter extends BasePresenter {

    /**
     * Receives every result and error from this presenter; the constructor sets it and nothing
     * here replaces it.
     */
    private UpdateNotesDbModule module;

    public UpdateNoteDbPresenter(UpdateNotesDbModule module) {
        this.module = module;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Forwards only the server's error message text. Every caller in this class checks that
        // getError() is non-null before calling, and the getMsg chain relies on that.
        module.onFailedMsg(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * Creates a folder named by folder. The name is wrapped in CreateFolderBean and serialized
     * with Gson, so the request carries a JSON string rather than the bean. account is passed back
     * to createFolderSuccess so the module can tell which request completed.
     */
    public void createFolder(final String folder, final int position, final int account) {
        CreateFolderBean createFolderBean = new CreateFolderBean(folder);
        Gson gson = new Gson();
        final String folderJonstr = gson.toJson(createFolderBean);
        Observable<CreateFolderResp> observable = APIService.apiManager.postCreateFolder(folderJonstr);
        addSubscription(observable, new ApiCallback<CreateFolderResp>() {

            @Override
            public void onSuccess(CreateFolderResp info) {
                if (info != null && info.getError() != null) {
                    // addAccountNum is called once on each of the three outcomes (error body,
                    // success, transport failure), so the module's count rises by one for each
                    // finished request, whatever the result.
                    module.addAccountNum();
                    parserFailedMsg(info);
                } else {
                    module.addAccountNum();
                    module.createFolderSuccess(info.getResult(), account);
                }
            }

            @Override
            public void onFailure(String msg) {
                module.addAccountNum();
                module.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Renames folder id. kv gets the same CreateFolderBean JSON wrapping as in createFolder, and
     * the whole response, not just getResult(), is passed to updateFolderSuccess.
     */
    public void updateFolder(final String id, final String kv, final int position, final int account) {
        CreateFolderBean createFolderBean = new CreateFolderBean(kv);
        Gson gson = new Gson();
        final String folderJonstr = gson.toJson(createFolderBean);
        Observable<CreateFolderResp> observable = APIService.apiManager.postUpdateFolder(id, folderJonstr);
        addSubscription(observable, new ApiCallback<CreateFolderResp>() {
            @Override
            public void onSuccess(CreateFolderResp info) {
                if (info != null && info.getError() != null) {
                    module.addAccountNum();
                    parserFailedMsg(info);
                } else {
                    module.addAccountNum();
                    module.updateFolderSuccess(info, account);
                }
            }

            @Override
            public void onFailure(String msg) {
                module.addAccountNum();
                module.onFailedMsg( msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 请求文件夹列表
     */
    public void getFolders(String sortKey, int sortDescending, String marker, int limit) {
        // All four arguments go straight into the request. An error body goes to parserFailedMsg,
        // and the result list goes to module.getFolders.
        Observable<FoldersListResp> observable = APIService.apiManager.getFolders(sortKey, sortDescending, marker, limit);
        addSubscription(observable, new ApiCallback<FoldersListResp>() {

            @Override
            public void onSuccess(FoldersListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    module.getFolders(info.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void deleteFolder(final String id, final int position, final int account) {
        Observable<SuccessResp> observable = APIService.apiManager.deleteFolder(id);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                // A server-side error is reported twice: the message through parserFailedMsg, then
                // id, position and account through deleteFolderFailed, so the module gets both the
                // text and which entry failed.
                if (info != null && info.getError() != null) {
                    module.addAccountNum();
                    parserFailedMsg(info);
                    module.deleteFolderFailed(id, position, account);
                } else {
                    module.addAccountNum();
                    module.deleteFolder(id, position, account);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure reaches only deleteFolderFailed; msg is not forwarded to the
                // module.
                module.addAccountNum();
                module.deleteFolderFailed(id, position, account);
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
        Observable<GetNoteListResp> observable = APIService.apiManager.getNotes(folderId, offset, limit);
        addSubscription(observable, new ApiCallback<GetNoteListResp>() {


            @Override
            public void onSuccess(GetNoteListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // folderId and limit are passed back with the result so the module can match
                    // the response to the folder and page size it asked for. offset is used only
                    // in the request.
                    module.getNotesSuccess(info.getResult(), folderId, limit);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures are tagged with folderId, while error bodies go to the
                // general onFailedMsg without it.
                module.getFolderNotesFailed(folderId, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除笔记
     */

    public void deleteNotes(String notes) {
        Observable<SuccessResp> observable = APIService.apiManager.deleteNotes(notes);
        addSubscription(observable, new ApiCallback<SuccessResp>() {


            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    // Error bodies go to the general onFailedMsg through parserFailedMsg, while
                    // transport failures use deleteFailed, so the module sees this operation fail
                    // through two different callbacks.
                    parserFailedMsg(info);
                } else {
                    module.deleteNotesSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                module.deleteFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 移动笔记到笔记文件夹下
     *
     * @param noteIds     笔记id
     * @param newFolderId 文件夹id
     */
    public void moveNotes(String noteIds, String newFolderId) {

        Observable<SuccessResp> observable = APIService.apiManager.moveNotes(noteIds, newFolderId);
        addSubscription(observable, new ApiCallback<SuccessResp>() {


            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    // As in deleteNotes, an error body goes to onFailedMsg and a transport failure
                    // goes to moveNotesFailed.
                    parserFailedMsg(info);
                } else {
                    module.moveNotesSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                module.moveNotesFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 更新笔记
     */
    public void updateNotes(String id, String kv) {

        Observable<CreatNoteResp> observable = APIService.apiManager.updateNotes(id, kv);
        addSubscription(observable, new ApiCallback<CreatNoteResp>() {


            @Override
            public void onSuccess(CreatNoteResp info) {
                if (info != null && info.getError() != null) {
                    // Unlike the folder and delete methods, both kinds of failure go to
                    // updateNoteFailed, so onFailedMsg is never called for this request. On
                    // success the whole response is handed over.
                    module.updateNoteFailed(info.getError().getMsg());
                } else {
                    module.updateNotesSuccess(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                module.updateNoteFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 分享文件夹+笔记
     */
    public void shareNotes(int expireIn, String noteIds, String folderIds) {
        // expireIn, noteIds and folderIds are passed through unchanged, and only getResult()
        // reaches shareNotesSuccess.
        Observable<ShareNotesResp> observable = APIService.apiManager.shareNotes(expireIn, noteIds, folderIds);
        addSubscription(observable, new ApiCallback<ShareNotesResp>() {
            @Override
            public void onSuccess(ShareNotesResp info) {
                if (info != null && info.getError() != null) {
                    // Both the error body and the transport failure end in shareNotesFailed with a
                    // message string, so a caller only needs that one failure callback.
                    module.shareNotesFailed(info.getError().getMsg());
                } else {
                    module.shareNotesSuccess(info.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                module.shareNotesFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
