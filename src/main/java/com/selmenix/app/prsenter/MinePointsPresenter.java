/*
 * Loads two paged histories for MinePointsFragment and hands each error-free reply to its own
 * fragment setter rather than through parserData, which stays empty. postUserPointsData calls
 * postUserPoints and passes a MiricalCoinDetailBean to setMiricalDetailData. postCointsData calls
 * postUserCoins and passes a PointsDetailBean to setPoints. Replies carrying an error go to an
 * empty parserFailedMsg and transport failures are ignored, so neither reaches the fragment.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.MiricalCoinDetailBean;
import com.selmenix.app.bean.net.me_center.PointsDetailBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.me_center.MinePointsFragment;

import rx.Observable;

public class MinePointsPresenter extends BasePresenter {

    private MinePointsFragment activity;
    private int mPosition;


    public MinePointsPresenter(MinePointsFragment activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }


    /**
     * marker and limit are forwarded as the paging arguments. The fragment setter is called
     * directly, so no position is involved.
     */
    public void postUserPointsData(String marker, int limit) {
        final Observable<MiricalCoinDetailBean> observable = APIService.apiManager.postUserPoints(marker, limit);
        addSubscription(observable, new ApiCallback<MiricalCoinDetailBean>() {
            @Override
            public void onSuccess(MiricalCoinDetailBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.setMiricalDetailData(info);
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

    public void postCointsData(String marker, int limit) {
        final Observable<PointsDetailBean> observable = APIService.apiManager.postUserCoins(marker, limit);
        addSubscription(observable, new ApiCallback<PointsDetailBean>() {
            @Override
            public void onSuccess(PointsDetailBean info) {
                // Only a non-null reply with a non-null error is dropped, so a null reply still
                // reaches setPoints.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.setPoints(info);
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
