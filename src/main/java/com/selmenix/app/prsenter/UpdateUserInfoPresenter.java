/*
 * Fetches the user's profile through postUserProfile and hands the whole response to the
 * UpdateUserInfo given at construction. If the response carries an error object, only the error
 * message is sent, through setFailed. The two BasePresenter hooks are empty, so results reach the
 * view only through the callback in getData.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.UpdateUserInfoBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.module.UpdateUserInfo;

import rx.Observable;

public class UpdateUserInfoPresenter extends BasePresenter {
	private UpdateUserInfo infoModle;

	public UpdateUserInfoPresenter(UpdateUserInfo infoModle) {
		this.infoModle = infoModle;
	}

	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
	}

	@Override
	protected void parserData(Base data) {
	}

	public void getData() {
		Observable<UpdateUserInfoBean> updateUserInfo = APIService.apiManager.postUserProfile();
		addSubscription(updateUserInfo, new ApiCallback<UpdateUserInfoBean>() {
			@Override
			public void onSuccess(UpdateUserInfoBean info) {
				if (info != null && info.getError() != null) {
					infoModle.setFailed(info.getError().getMsg());
				}else{
					// The full bean is passed rather than just its result field.
					infoModle.setData(info);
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
