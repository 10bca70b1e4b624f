/*
 * Submits a password change for a ChangePasswordActivity and reports the outcome to it. getNetData
 * subscribes to the updatePasswd observable. A reply with an error object goes to the activity's
 * failed method through parserFailedMsg. Any other reply goes to setData, and a transport failure
 * goes to the separate onFailedMsg.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity;

import rx.Observable;

public class ChangePasswordActivityPresenter extends BasePresenter {

    private ChangePasswordActivity changePasswordActivity;

    public ChangePasswordActivityPresenter(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    /**
     * This is only reached when the reply's error object is non-null.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        changePasswordActivity.failed(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * Both passwords are passed on as given. Unlike the login presenter, no hashing is done in
     * this class.
     */
    public void getNetData(String oldPassword, String newPassword) {
        Observable<SuccessResp> observable= APIService.apiManager.updatePasswd(oldPassword, newPassword);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                   parserFailedMsg(info);
                } else {
                    parserNetData(info);
                }
            }

            // Transport failures use onFailedMsg, while server-reported errors use failed, so the
            // activity has two error paths.
            @Override
            public void onFailure(String msg) {
                changePasswordActivity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void parserNetData(SuccessResp info) {
        changePasswordActivity.setData(info);
    }
}
