/*
 * Submits user feedback text and reports success to the feedback screen. getData posts the
 * content, and the callback sends an error reply to parserFailedMsg, which does nothing here. Any
 * other reply goes to parserData, which calls the activity's pulishSuccess.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.FeedbackActivity;

import rx.Observable;

/**
 * 反馈界面
 */
public class FeedBackActivityPresenter extends BasePresenter {
	private FeedbackActivity activity;
	
	public FeedBackActivityPresenter(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
	}

	@Override
	protected void parserData(Base data) {
		activity.pulishSuccess(data);
	}
	
	/**
	 * The content string is sent as is. Network failures reach onFailure, which ignores them, so
	 * the activity hears only of accepted posts.
	 */
	public void getData(String content){
		Observable<SuccessResp> observable=APIService.apiManager.postUserFeedback(content);
		addSubscription(observable, new ApiCallback<SuccessResp>() {

			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					parserData(info);
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}

}
