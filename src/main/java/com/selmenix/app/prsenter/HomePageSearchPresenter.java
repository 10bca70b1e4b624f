/*
 * Runs searches and follow-up actions for the home search screen: a full search, a per-type
 * search, following a trainer and buying a question. searchKey holds the most recent query, so
 * parserData can pass it with the results to setData. Server errors are toasted from the reply's
 * message, and network failures are ignored.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.HomePageSearchAllBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SearchMoreCourse;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class HomePageSearchPresenter extends BasePresenter {
	private HomeSearchActivity homeSearchActivity;
	/**
	 * Set when a search request is made and read when its reply arrives.
	 */
	private String searchKey;
	
	public HomePageSearchPresenter(HomeSearchActivity homeSearchActivity) {
		this.homeSearchActivity = homeSearchActivity;
	}
	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
		// Dereferences getError() without a check; every caller passes a reply whose error object
		// was just found non-null.
		ToastUtil.show(homeSearchActivity, msg.getError().getMsg());
	}

	@Override
	protected void parserData(Base data) {
		homeSearchActivity.setData(data , searchKey);
	}
	
	/**
	 * The key is stored before the request so it is available when parserData runs for this reply.
	 */
	public void postSearchData(String content){
		searchKey = content;
		Observable<HomePageSearchAllBean> observable = APIService.apiManager.posHomePageSearchAll(content);
		addSubscription(observable, new ApiCallback<HomePageSearchAllBean>() {

			@Override
			public void onSuccess(HomePageSearchAllBean info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				} else {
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
	
	/**
	 * status is sent to postTrainerFollow. Only childPosition comes back, to setAddAttention,
	 * which gets the row to update but not the status.
	 */
	public void postAddAttentionData(String id , final int status ,final int childPosition){
		Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(id, status);
		addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {
			
			@Override
			public void onSuccess(BaseSuccesStrBean info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				} else {
					homeSearchActivity.setAddAttention(childPosition);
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
	 * Uses the same purchase flow as the home fragment: costCoin and position stay local and are
	 * handed with the reply to buyCourse.
	 */
	public void getQuesBuy(String id, final int costCoin,final int position) {
		Observable<QuestionBuyBean> observable = APIService.apiManager.getQuesBuy(id);
		addSubscription(observable, new ApiCallback<QuestionBuyBean>() {
			@Override
			public void onSuccess(QuestionBuyBean info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				} else {
					homeSearchActivity.buyCourse(info , costCoin , position);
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
	 * Unlike postSearchData, this does not update searchKey. Results go straight to courseData
	 * instead of through parserData.
	 */
	public void postSearchTypeData(String type , String content){
		Observable<SearchMoreCourse> observable = APIService.apiManager.postDiscoverySearch(type, content);
		addSubscription(observable, new ApiCallback<SearchMoreCourse>() {

			@Override
			public void onSuccess(SearchMoreCourse info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				} else {
					homeSearchActivity.courseData(info);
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
