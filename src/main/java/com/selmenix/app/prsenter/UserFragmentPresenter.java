/*
 * Links a mobile number to the current user in two steps: sendLinkmobileCode requests a code, then
 * linkmobileCode submits the mobile number with that code. Both methods route server errors
 * through parserFailedMsg to the fragment and transport failures to its onFailure. Successes go to
 * the fragment method of the same name.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.UserFragment;

import rx.Observable;

public class UserFragmentPresenter extends BasePresenter {
	private UserFragment mUserFragment;

	public UserFragmentPresenter(UserFragment activity) {
		mUserFragment = activity;
	}

	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
		mUserFragment.parserFailedMsg(msg);
	}

	@Override
	protected void parserData(Base data) {

	}


	public void sendLinkmobileCode(String code){
		Observable<SuccessResp> observable = APIService.apiManager.sendLinkmobileCode(code);
		addSubscription(observable,new ApiCallback<SuccessResp>(){

			@Override
			public void onSuccess(SuccessResp info) {
				// An error object in the response marks failure even when the request itself
				// completed.
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else{
					mUserFragment.sendLinkmobileCode(info);
				}
			}

			@Override
			public void onFailure(String msg) {
				mUserFragment.onFailure(msg);
			}

			@Override
			public void onFinish() {

			}

		});
	}

	/**
	 * mobile is final so the success callback can hand it back to the fragment along with the
	 * response.
	 */
	public void linkmobileCode(final String mobile, String code){
		Observable<SuccessResp> observable = APIService.apiManager.linkMobile(mobile,code);
		addSubscription(observable,new ApiCallback<SuccessResp>(){

			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else{
					mUserFragment.linkmobileCode(info,mobile);
				}
			}

			@Override
			public void onFailure(String msg) {
				mUserFragment.onFailure(msg);
			}

			@Override
			public void onFinish() {

			}

		});
	}

}
