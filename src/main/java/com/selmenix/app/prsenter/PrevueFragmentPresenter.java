/*
 * Loads live-room header data, live list pages and reminder changes through APIService.apiManager,
 * and forwards each reply to the PrevueFragment given in the constructor. That fragment reference
 * is the only state the presenter holds. Every public method builds an Observable and hands it,
 * with an ApiCallback, to addSubscription from BasePresenter. In onSuccess, a non-null reply whose
 * getError() is non-null is shown as a short toast through parserFailedMsg. Every other reply,
 * null included, is passed to one of the fragment's setters.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LiveBodyBean;
import com.selmenix.app.bean.net.LiveHeadBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.livepackge.PrevueFragment;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class PrevueFragmentPresenter extends BasePresenter {
    private PrevueFragment mPrevueFragment;

    public PrevueFragmentPresenter(PrevueFragment fragment) {
        mPrevueFragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // The getError() lookup depends on the callers' check: each onSuccess branch below calls
        // this only after confirming that the error is non-null. Calling it from anywhere else
        // with a reply that has no error would fail on the getMsg() call.
        ToastUtil.showShort(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
    }

    /**
     * 直播间顶部数据请求
     */

    public void getHeadData() {
        Observable<LiveHeadBean> observable = APIService.apiManager.gethead();
        addSubscription(observable, new ApiCallback<LiveHeadBean>() {
            @Override
            public void onSuccess(LiveHeadBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    mPrevueFragment.setHeadData(info);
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

    public void getData(String state, int limit) {
        Observable<LiveBodyBean> observable = APIService.apiManager.getLives(state, limit);
        addSubscription(observable, new ApiCallback<LiveBodyBean>() {
            @Override
            public void onSuccess(LiveBodyBean info) {
                // The test short-circuits, so getError() is never called on a null reply. A null
                // reply instead reaches parserNetData and then setData as null.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserNetData(info);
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
     * 上拉刷新和下拉加载
     */
    public void getData(String state, String market, int limit) {
        // This works like the two-argument overload with market added, but delivers the reply to
        // setDataMore instead of setData.
        Observable<LiveBodyBean> observable = APIService.apiManager.getLivesMore(state, market, limit);
        addSubscription(observable, new ApiCallback<LiveBodyBean>() {
            @Override
            public void onSuccess(LiveBodyBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserNetDataMore(info);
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
     * 数据传到view
     */
    private void parserNetData(LiveBodyBean info) {
        mPrevueFragment.setData(info);
    }

    private void parserNetDataMore(LiveBodyBean info) {
        mPrevueFragment.setDataMore(info);
    }

    public void remindLive(String liveId, final int cancel) {
        // cancel goes to the API as is. onRemidLive receives the reply only when the reply holds
        // no error.
        Observable<SuccessResp> observable = APIService.apiManager.remindLive(liveId, cancel);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    mPrevueFragment.onRemidLive(info);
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
