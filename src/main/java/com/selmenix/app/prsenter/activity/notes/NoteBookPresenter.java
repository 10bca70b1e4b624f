/*
 * Performs folder operations (create, rename, list and delete) through APIService.apiManager and
 * reports the results to NoteBookActivity. Each method wraps its request Observable in an
 * ApiCallback through addSubscription. A response whose error is non-null goes to parserFailedMsg,
 * which passes the whole response to the activity. The success and failure callbacks hand back the
 * arguments captured at call time, such as name, id or position. The exception is createFolder's
 * success path, which forwards the server's result.
 */
package com.selmenix.app.prsenter.activity.notes;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.notes.CreateFolderBean;
import com.selmenix.app.bean.net.notes.CreateFolderResp;
import com.selmenix.app.bean.net.notes.FoldersListResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;
import com.google.gson.Gson;

import rx.Observable;

/**
 * 这里是数据操作
 */

public class NoteBookPresenter extends BasePresenter {

    private NoteBookActivity activity;

    /**
     * The presenter holds the activity directly, so every result is delivered by calling the
     * activity's methods.
     */
    public NoteBookPresenter(NoteBookActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // The whole ResponseInfo is passed on, not just its message text as NBNotePresenter does,
        // so the activity decides what to show.
        activity.onFailedMsg(msg);
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * 创建文件夹
     *
     * @param folder 这里是创建文件夹
     */
    public void createFolder(final String folder) {
        // The name is wrapped in a CreateFolderBean and turned into a JSON string by Gson, which
        // is the form postCreateFolder takes.
        CreateFolderBean createFolderBean = new CreateFolderBean(folder);
        Gson gson = new Gson();
        final String folderJonstr = gson.toJson(createFolderBean);
        Observable<CreateFolderResp> observable = APIService.apiManager.postCreateFolder(folderJonstr);
        addSubscription(observable, new ApiCallback<CreateFolderResp>() {
            @Override
            public void onSuccess(CreateFolderResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                }
                else{
                    // On success the activity receives the response's result rather than the name
                    // that was sent.
                    activity.createFolderSuccess(info.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the original name is reported, since that is the only data the caller
                // has about the folder.
                activity.createFolderFailed(folder);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void updateFolder(final String id,final String kv) {
        // Renaming reuses the creation bean: the new name kv becomes the JSON body, and the folder
        // id goes to postUpdateFolder as a separate argument.
        CreateFolderBean createFolderBean = new CreateFolderBean(kv);
        Gson gson = new Gson();
        final String folderJonstr = gson.toJson(createFolderBean);
        Observable<CreateFolderResp> observable = APIService.apiManager.postUpdateFolder(id,folderJonstr);
        addSubscription(observable, new ApiCallback<CreateFolderResp>() {
            @Override
            public void onSuccess(CreateFolderResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                }else{
                    // Success reports the id and kv from the call, not from the response, so the
                    // activity applies exactly the name it asked for.
                    activity.changeNameSuccess(id,kv);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The same id and name pair is sent on failure so the activity can find the folder
                // whose rename failed.
                activity.changeNameFailed(id,kv);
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
        // The sorting and paging arguments are passed through unchanged; a response carrying an
        // error is the only outcome handed to the activity.
        Observable<FoldersListResp> observable = APIService.apiManager.getFolders(sortKey, sortDescending, marker, limit);
        addSubscription(observable, new ApiCallback<FoldersListResp>() {

            @Override
            public void onSuccess(FoldersListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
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

    public void deleteFolder(final String id,final int position) {
        Observable<SuccessResp> observable = APIService.apiManager.deleteFolder(id);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // The activity is told only after a response without an error, and it receives
                    // the position captured when the call was made.
                    activity.deleteFolder(id,position);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure sends the raw message string, whereas server errors above go
                // through parserFailedMsg with the full response.
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
