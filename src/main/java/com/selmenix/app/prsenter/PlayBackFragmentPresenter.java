/*
 * Requests live list pages and live-room header data through APIService.apiManager, and hands each
 * successful reply to the PlayBackFragment passed in the constructor. That fragment is the only
 * state the presenter holds. Each public method builds an Observable and gives it, with an
 * ApiCallback, to addSubscription from BasePresenter. In onSuccess, a non-null reply with a
 * non-null error goes to parserFailedMsg and not to the fragment. Any other reply, null included,
 * goes to a fragment setter.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LiveBodyBean;
import com.selmenix.app.bean.net.LiveHeadBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.livepackge.PlayBackFragment;

import rx.Observable;

public class PlayBackFragmentPresenter extends BasePresenter {
    private PlayBackFragment mPlayBackFragment;

    public PlayBackFragmentPresenter(PlayBackFragment fragment) {
        mPlayBackFragment = fragment;
    }


    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    public void getData(String state, int limit) {
        Observable<LiveBodyBean> observable = APIService.apiManager.getLives(state, limit);
        addSubscription(observable, new ApiCallback<LiveBodyBean>() {
            @Override
            public void onSuccess(LiveBodyBean info) {
                // Passing the reply to parserFailedMsg(ResponseInfo) compiles because LiveBodyBean
                // is a subtype of ResponseInfo. The same holds for LiveHeadBean in getHeadData
                // below.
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
        // This adds market to the request and sends the reply to setDataMore rather than setData.
        // As a result, the two overloads reach the fragment through separate setters.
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

    private void parserNetData(LiveBodyBean info) {
        mPlayBackFragment.setData(info);
    }

    private void parserNetDataMore(LiveBodyBean info) {
        mPlayBackFragment.setDataMore(info);
    }

    /**
     * 直播间顶部数据请求
     */

    public void getHeadData() {
        Observable<LiveHeadBean> observable = APIService.apiManager.gethead();
        addSubscription(observable, new ApiCallback<LiveHeadBean>() {
            @Override
            public void onSuccess(LiveHeadBean info) {
                // A reply without an error goes straight to setHeadData, and so does a null reply.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    mPlayBackFragment.setHeadData(info);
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
