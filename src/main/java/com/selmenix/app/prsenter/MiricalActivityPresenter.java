/*
 * Backs MiricalCoinActivity with two requests. The first is a paged points history whose
 * error-free reply is passed to setMiricalDetailData. The second is a store purchase built from
 * point and a CourseWx object. parserData and parserFailedMsg are both empty and transport
 * failures are ignored, so failed requests give the activity no feedback.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.MiricalCoinDetailBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity;
import com.google.gson.Gson;

import rx.Observable;

public class MiricalActivityPresenter extends BasePresenter {
    private MiricalCoinActivity mActivity;

    public MiricalActivityPresenter(MiricalCoinActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }


    /**
     * 获取积分记录
     */
    public void postUserPointsData(String marker, int limit) {
        // Same endpoint and handling as in MinePointsPresenter, but the reply goes to the activity
        // instead of the fragment.
        final Observable<MiricalCoinDetailBean> observable = APIService.apiManager.postUserPoints(marker, limit);
        addSubscription(observable, new ApiCallback<MiricalCoinDetailBean>() {
            @Override
            public void onSuccess(MiricalCoinDetailBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    mActivity.setMiricalDetailData(info);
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
     * 微信支付
     */
    public void postStoreBuy(int point, CourseWx courserWx) {
        // The CourseWx object is serialized to a JSON string with Gson and sent as one parameter
        // next to point.
        Gson gson = new Gson();
        String wx = gson.toJson(courserWx);
        final Observable<PurchaseByWx> observable = APIService.apiManager.postStorePayByWx(point, wx);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                // On success nothing is handed to the activity. The PurchaseByWx reply is only
                // checked for an error, and that error is then discarded by the empty
                // parserFailedMsg.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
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
