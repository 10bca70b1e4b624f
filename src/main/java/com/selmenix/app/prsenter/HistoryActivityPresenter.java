/*
 * Lists and deletes play-history entries for the history screen. getCollections loads a page into
 * the activity's list. removeItem and removeItems use the same removal request, then update the
 * activity at one position or entirely. Server errors toast the reply's message, and network
 * failures toast the failure text through the String overload of parserFailedMsg, so both kinds of
 * failure reach the user.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.HistoryResp;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class HistoryActivityPresenter extends BasePresenter {
	private HistoryActivity mActivity;

	public HistoryActivityPresenter(HistoryActivity activity) {
		mActivity = activity;
	}

	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
		ToastUtil.show(mActivity, msg.getError().getMsg());
	}

	@Override
	protected void parserData(Base data) {
	}
	/**
	 * Overload taking plain text, used by onFailure where no reply object exists.
	 */
	public void parserFailedMsg(String msg) {
		ToastUtil.show(mActivity, msg);
	}
	public void getCollections(String offset , int type) {
		Observable<HistoryResp> observable=APIService.apiManager.getCoursePlays(offset, type);
		addSubscription(observable, new ApiCallback<HistoryResp>() {
			@Override
			public void onSuccess(HistoryResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
					System.out.println("请求失败---------------");
				} else {
					mActivity.list(info);
				}
			}

			@Override
			public void onFailure(String msg) {
				parserFailedMsg(msg);
			}

			@Override
			public void onFinish() {
			}
		});
	}
	/**
	 * The id is what the server deletes. position is captured so that, after the server confirms,
	 * the activity removes only that row.
	 */
	public void removeItem(String id , final int position) {
		Observable<SuccessResp> observable=APIService.apiManager.getCourseRemovePlays(id);
		addSubscription(observable, new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
					System.out.println("请求失败---------------");
				} else {
					mActivity.remove(position);
				}
			}

			@Override
			public void onFailure(String msg) {
				parserFailedMsg(msg);
			}

			@Override
			public void onFinish() {
			}
		});
	}
	/**
	 * ids goes to the same request that removeItem uses for a single id. Success clears the whole
	 * list via removeAll rather than removing particular rows.
	 */
	public void removeItems(String ids) {
		Observable<SuccessResp> observable=APIService.apiManager.getCourseRemovePlays(ids);
		addSubscription(observable, new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
					System.out.println("请求失败---------------");
				} else {
					mActivity.removeAll();
				}
			}

			@Override
			public void onFailure(String msg) {
				parserFailedMsg(msg);
			}

			@Override
			public void onFinish() {
			}
		});
	}
}
