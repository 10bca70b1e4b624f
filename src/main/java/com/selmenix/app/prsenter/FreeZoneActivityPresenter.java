/*
 * Fetches free-zone content and hands it to its activity. getData makes a parameterless request
 * and passes a reply without an error object to setData whole.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.FreeZoneResp;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.FreeZoneActivity;

import rx.Observable;

public class FreeZoneActivityPresenter extends BasePresenter {
	private FreeZoneActivity mFreeZoneActivity;

	public FreeZoneActivityPresenter(FreeZoneActivity freeZoneActivity) {
		mFreeZoneActivity = freeZoneActivity;
	}
	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
	}

	@Override
	protected void parserData(Base data) {
	}
	
	public void getData(){
		Observable<FreeZoneResp> observable= APIService.apiManager.getFreeZone();
		addSubscription(observable, new ApiCallback<FreeZoneResp>() {

			@Override
			public void onSuccess(FreeZoneResp info) {
			// Error replies go to parserFailedMsg, which is empty here, and network failures are
			// ignored. So the activity is called only when the request succeeds.
			if (info != null && info.getError() != null) {
				parserFailedMsg(info);
			}else {
				mFreeZoneActivity.setData(info);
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
