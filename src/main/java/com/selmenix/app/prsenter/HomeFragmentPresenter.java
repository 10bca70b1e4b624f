/*
 * Feeds the home page fragment with four requests: the main page data, buying a question, and
 * random refreshes of the free-listen list and of questions. Each callback checks the reply for an
 * error object and otherwise passes the reply to a fragment method. parserFailedMsg is empty, so
 * server errors are dropped silently. Only the main page request reacts to network failure, by
 * calling the fragment's onError.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.AskLearnMoreResp;
import com.selmenix.app.resp.HomePageResp;
import com.selmenix.app.resp.ListenRandomRes;
import com.selmenix.app.ui.fragment.HomePageFragment;

import rx.Observable;

public class HomeFragmentPresenter extends BasePresenter {
	private HomePageFragment mHomePageFragment;

	public HomeFragmentPresenter(HomePageFragment homePageFragment) {
		mHomePageFragment = homePageFragment;
	}
	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
	}

	@Override
	protected void parserData(Base data) {
	}
	
	public void getData(){
		Observable<HomePageResp> observable = APIService.apiManager.getFindData();
		addSubscription(observable, new ApiCallback<HomePageResp>() {

			@Override
			public void onSuccess(HomePageResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					mHomePageFragment.setData(info);
				}
			}

			// Only network failures of the page load reach the fragment; server error replies do
			// not.
			@Override
			public void onFailure(String msg) {
				mHomePageFragment.onError();
			}

			@Override
			public void onFinish() {
			}
		});
	}
	
	/**
	 * 购买提问
	 * @param id
	 * @param costCoin
	 * @param position
	 */
	public void getQuesBuy(String id, final int costCoin,final int position) {
		// costCoin and position are not sent to the server. They are captured so buyCourse
		// receives them together with the purchase reply.
		Observable<QuestionBuyBean> observable = APIService.apiManager.getQuesBuy(id);
		addSubscription(observable, new ApiCallback<QuestionBuyBean>() {
			@Override
			public void onSuccess(QuestionBuyBean info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				} else {
					mHomePageFragment.buyCourse(info , costCoin , position);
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
	 * postNum is forwarded unchanged, and the whole reply goes to setChange.
	 */
	public void getFreeListenList(int postNum){
		Observable<ListenRandomRes> observable = APIService.apiManager.getRandomFreeList(postNum);
		addSubscription(observable, new ApiCallback<ListenRandomRes>() {
			@Override
			public void onSuccess(ListenRandomRes info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				} else {
					mHomePageFragment.setChange(info);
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
	 * Follows the same pattern as getFreeListenList, but with a random question request and
	 * setQusChange as the receiver.
	 */
	public void getRandomQus(int postNum) {
		Observable<AskLearnMoreResp> observable = APIService.apiManager.postRandomQues(postNum);
		addSubscription(observable, new ApiCallback<AskLearnMoreResp>() {
			@Override
			public void onSuccess(AskLearnMoreResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					mHomePageFragment.setQusChange(info);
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
