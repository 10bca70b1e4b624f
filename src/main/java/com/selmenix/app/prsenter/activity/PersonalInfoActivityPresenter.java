/*
 * Presenter for the personal info screen that sends profile updates and avatar upload requests to
 * the server and forwards the outcome to PersonalInfoActivity. Both requests report a response
 * carrying an error as a plain message through activity.onFailedMsg. The avatar request also does
 * this on a transport failure. The avatar path stores the local file path before sending, so the
 * success handler can return it alongside the server reply.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.UserResp;
import com.selmenix.app.bean.net.me_center.UploadAvater;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.PersonalInfoActivity;

import rx.Observable;

public class PersonalInfoActivityPresenter extends BasePresenter {

    PersonalInfoActivity activity;
    /**
     * Written by uploadAvatar before its request goes out and read by parserData when the reply
     * arrives. The path paired with a reply is always the one from the most recent uploadAvatar
     * call.
     */
    private String filePath;

    public PersonalInfoActivityPresenter(PersonalInfoActivity activity){
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {
        // Reached only from the uploadAvatar success branch, so data is the UploadAvater response.
        activity.uploadAvaterSuccess(data,filePath);
    }



    /**
     * 更新用户信息
     */
    public void updateUser(String kv,int fetchUpdated){
        // kv and fetchUpdated are passed to the API unchanged. A clean reply goes to the activity
        // through onUpdateUserResp, and transport failures are dropped.
        Observable<UserResp> observable = APIService.apiManager.updateUser(kv,fetchUpdated);
        addSubscription(observable, new ApiCallback<UserResp>() {
            @Override
            public void onSuccess(UserResp info) {
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {
                    onUpdateUserResp(info);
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

    /**
     * 上传头像
     */
    public void uploadAvatar(String namespace, String fileName, int fileSize,String filePath) {
        // Must be stored before the request is subscribed, because parserData reads it in the
        // callback.
        this.filePath = filePath;
        Observable<UploadAvater> observable = APIService.apiManager.postAvater(namespace,fileName,fileSize);
        addSubscription(observable, new ApiCallback<UploadAvater>() {
            @Override
            public void onSuccess(UploadAvater info) {
                if (info != null && info.getError() != null){
                    onFailedMsg(info.getError().getMsg());
                }else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Funnels both error sources, the server error message and the transport failure text, into
     * one activity method.
     */
    private void onFailedMsg(String msg){
        activity.onFailedMsg(msg);
    }


    private void onUpdateUserResp(UserResp info){
        activity.onUpdateUserResp(info);
    }

}
