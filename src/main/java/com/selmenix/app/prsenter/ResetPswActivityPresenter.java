/*
 * Submits a verification code and a new password for ResetPswActivity and reports the outcome to
 * it. A clean reply goes to onUpdatePasswdCode; a reply carrying an error object goes, whole, to
 * onFailedMsg.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.ResetPswActivity;

import rx.Observable;

public class ResetPswActivityPresenter extends BasePresenter{

    private ResetPswActivity mActivity;

    public ResetPswActivityPresenter(ResetPswActivity activity){
        mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        mActivity.onFailedMsg(msg);
    }

    @Override
    protected void parserData(Base data) {

    }

    public void updatePasswd(String code, String newPassword){
        // Code then new password are forwarded in that order. A null reply passes the error test
        // below and reaches onUpdatePasswdCode as null.
        Observable<SuccessResp> body = APIService.apiManager.updatePasswdCode(code,newPassword);
        addSubscription(body, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    mActivity.onUpdatePasswdCode(model);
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
}
