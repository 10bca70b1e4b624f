/*
 * Fetches coupon data for a CouponDataModle view: the coupon count, pages of available and expired
 * coupons, the details of one coupon and the claiming of a coupon. Each method wraps one
 * APIService call in an ApiCallback and registers it with addSubscription from BasePresenter. A
 * response carrying an error object is passed to parserFailedMsg, which forwards the server
 * message to setFaied; otherwise the response's result goes to a matching setter on the view.
 * Transport failures also go to setFaied with the callback's message, except in getCouponNum,
 * where they are dropped.
 */
package com.selmenix.app.prsenter;

import android.util.Log;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.coupon.AvaliableCouponResp;
import com.selmenix.app.bean.net.coupon.CouponInfoResp;
import com.selmenix.app.bean.net.coupon.CouponNumResp;
import com.selmenix.app.bean.net.coupon.ExpiredCouponResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.coupon.CouponDataModle;

import rx.Observable;

public class CouponModlePresenter extends BasePresenter {

    /**
     * The view that receives every result and error; set once in the constructor.
     */
    private CouponDataModle couponDataModle;

    public CouponModlePresenter(CouponDataModle couponDataModle) {
        this.couponDataModle = couponDataModle;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Expects msg.getError() to be non-null, which each caller checks before invoking it.
        couponDataModle.setFaied(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }


    /**
     * Loads the coupon count and takes no paging arguments.
     */
    public void getCouponNum(){
        Observable<CouponNumResp> observable =  APIService.apiManager.getCouponNum();
        addSubscription(observable, new ApiCallback<CouponNumResp>() {
            @Override
            public void onSuccess(CouponNumResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    // setFaied runs a second time here with the same message, since
                    // parserFailedMsg has already forwarded it.
                    couponDataModle.setFaied(info.getError().getMsg());
                    return;
                }
                couponDataModle.getCouponNum(info.getResult());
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
     * Pages through usable coupons: marker is the cursor and limit the page size, both sent
     * unchanged to getAvailableCoupons.
     */
    public void getAvaliableList(String marker,int limit){
        Observable<AvaliableCouponResp> observable =  APIService.apiManager.getAvailableCoupons(marker, limit);
        addSubscription(observable, new ApiCallback<AvaliableCouponResp>() {
            @Override
            public void onSuccess(AvaliableCouponResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    Log.i("--------------","数据请求失败");
                    return;
                }
                // Only the result part of the response reaches the view, not the wrapper with its
                // error field.
                couponDataModle.setAvaliableData(info.getResult());
            }

            @Override
            public void onFailure(String msg) {
                couponDataModle.setFaied(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same paging and error handling as getAvaliableList, but against the expired-coupon endpoint
     * and delivered to setExpiredList.
     */
    public void getExpiredCoupons(String marker,int limit){
        Observable<ExpiredCouponResp> observable =  APIService.apiManager.getExpiredCoupons(marker, limit);
        addSubscription(observable, new ApiCallback<ExpiredCouponResp>() {
            @Override
            public void onSuccess(ExpiredCouponResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    Log.i("--------------","数据请求失败");
                    return;
                }
                couponDataModle.setExpiredList(info.getResult());
            }

            @Override
            public void onFailure(String msg) {
                couponDataModle.setFaied(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Looks up a single coupon by couponId and passes its result to setCouponInfo.
     */
    public void getCouponInfo(String couponId){
        Observable<CouponInfoResp> observable =  APIService.apiManager.getCouponInfo(couponId);
        addSubscription(observable, new ApiCallback<CouponInfoResp>() {
            @Override
            public void onSuccess(CouponInfoResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    Log.i("--------------","数据请求失败");
                    return;
                }
                couponDataModle.setCouponInfo(info.getResult());
            }

            @Override
            public void onFailure(String msg) {
                couponDataModle.setFaied(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Claims the coupon with couponId; the result inside the SuccessResp goes to setRecieveCoupon.
     */
    public void getReceiveCoupon(String couponId){
        Observable<SuccessResp> observable =  APIService.apiManager.getReceiveCoupon(couponId);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    Log.i("--------------","数据请求失败");
                    return;
                }
                couponDataModle.setRecieveCoupon(info.getResult());
            }

            @Override
            public void onFailure(String msg) {
                couponDataModle.setFaied(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
