/*
 * Loads a page of store presents for the donate fragment. getData builds the request through the
 * shared API manager and registers a callback with the inherited addSubscription. A reply without
 * an error object has its result list handed to the fragment.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.DonateResp;
import com.selmenix.app.ui.fragment.DonateFragment;

import rx.Observable;

public class DonateFragmentPresenter extends BasePresenter {
	private DonateFragment fragment;
	public DonateFragmentPresenter(DonateFragment donateFragment) {
		fragment = donateFragment;
	}
	
	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
	}

	@Override
	protected void parserData(Base data) {
	}
	 /**
	  * offset, life and type are forwarded unchanged to getStorePresents. An error reply is only
	  * printed to the console, so the fragment's list is left as it was.
	  */
	 public void getData(int offset,String life,int type){
    	Observable<DonateResp> observable=APIService.apiManager.getStorePresents(offset,life,type);
    	addSubscription(observable, new ApiCallback<DonateResp>(){

			@Override
			public void onSuccess(DonateResp info) {
				if (info!=null&&info.getError() != null) {
					System.out.println("请求失败---------------");
				}else {
					fragment.setListData(info.getResult());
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
