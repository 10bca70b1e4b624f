/*
 * Handles sign-in by verification code: sendSigninCode asks for a code, and loginCode submits the
 * mobile number and code for a LoginResp. Error responses reach the activity through onFailedMsg,
 * and successes through onSendSigninCode or onLoginCode. Transport failures call nothing on the
 * activity.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.VerifyCodeActivity;

import rx.Observable;

public class VerifyCodeActivityPresenter extends BasePresenter {
	private VerifyCodeActivity mActivity;

	public VerifyCodeActivityPresenter(VerifyCodeActivity activity) {
		mActivity = activity;
	}

	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
		mActivity.onFailedMsg(msg);
	}

	@Override
	protected void parserData(Base data) {

	}


	public void sendSigninCode(String code){
		Observable<SuccessResp> observable = APIService.apiManager.sendSigninCode(code);
		addSubscription(observable,new ApiCallback<SuccessResp>(){

			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else{
					mActivity.onSendSigninCode(info);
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
	 * mobile and code are used only for the request; the activity receives just the LoginResp.
	 */
	public void loginCode(final String mobile, final String code){
		Observable<LoginResp> observable = APIService.apiManager.loginCode(mobile,code);
		addSubscription(observable,new ApiCallback<LoginResp>(){

			@Override
			public void onSuccess(LoginResp info) {
				// An error object marks failure even when the request itself completed, so the
				// activity gets onFailedMsg instead of onLoginCode.
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else{
					mActivity.onLoginCode(info);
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
