/*
 * Runs the two network steps of sign-up for RegisterActivity. sendSignupCode asks the server for a
 * verification code for a mobile number, and signUp submits the mobile, password and code.
 * Server-reported errors go through parserFailedMsg to the activity's onFailedMsg as the whole
 * ResponseInfo. A transport failure while sending the code reaches onFailedMsg with just a message
 * string.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.RegisterActivity;

import rx.Observable;

public class RegisterActivityPresenter extends BasePresenter {

    private RegisterActivity mActivity;

    public RegisterActivityPresenter(RegisterActivity activity){
        mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Passes the whole response rather than only its message text, so the activity decides how
        // to read the error.
        mActivity.onFailedMsg(msg);
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * Requests a code for the given mobile number; a reply without an error object goes to
     * onSendSignupCode.
     */
    public void sendSignupCode(String mobile){
        Observable<SuccessResp> body = APIService.apiManager.sendSignupCode(mobile);
        addSubscription(body, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    mActivity.onSendSignupCode(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Here onFailedMsg receives a plain String, while parserFailedMsg calls it with a
                // ResponseInfo.
                mActivity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void signUp(String mobile, String password, String code){
        // Mobile, password and code are forwarded in that order. A reply without an error object
        // goes to onSignUp as a LoginResp, and a null reply also takes that branch.
        Observable<LoginResp> body = APIService.apiManager.signUp(mobile,password,code);
        addSubscription(body, new ApiCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    mActivity.onSignUp(model);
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
