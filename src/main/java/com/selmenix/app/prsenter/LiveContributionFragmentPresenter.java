/*
 * Fetches two ranking lists for a live session, by gifts and by shares, and delivers each to a
 * LiveContributionFragment. Both methods build an Observable from APIService.apiManager and
 * register it through addSubscription with an ApiCallback. Only a null response or one with a null
 * error reaches the fragment. Error responses go to the empty parserFailedMsg, and transport
 * failures are ignored, so the fragment gets no call in either case.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.net.LiveShareRankBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.livepackge.LiveContributionFragment;

import rx.Observable;

public class LiveContributionFragmentPresenter extends BasePresenter {

    private LiveContributionFragment mFragment;

    public LiveContributionFragmentPresenter(LiveContributionFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * Requests one page of the gift ranking. marker and limit are passed straight through to the
     * API as the paging cursor and page size, and no check is made on limit here.
     */
    public void getLiveGiftRank(int liveId, String marker, int limit) {
        Observable<LiveGiftRankBean> observable = APIService.apiManager.getLiveGiftRank(liveId, marker, limit);
        addSubscription(observable, new ApiCallback<LiveGiftRankBean>() {
            @Override
            public void onSuccess(LiveGiftRankBean info) {
                // This error check is the same one used by every request in this file. A null info
                // falls through to the fragment callback unchanged.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    mFragment.onGetLiveGiftRank(info);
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
     * Mirrors getLiveGiftRank for the share ranking, with the same paging arguments. It delivers
     * to onGetLiveShareRank instead.
     */
    public void getLiveShareRank(int liveId, String marker, int limit) {
        Observable<LiveShareRankBean> observable = APIService.apiManager.getLiveShareRank(liveId, marker, limit);
        addSubscription(observable, new ApiCallback<LiveShareRankBean>() {
            @Override
            public void onSuccess(LiveShareRankBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    mFragment.onGetLiveShareRank(info);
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
