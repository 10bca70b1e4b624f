/*
 * Relays coupon requests and results between callers and a CouponModlePresenter that Dagger
 * injects into the constructor. Each request method stores the caller's listener in the field for
 * that kind of request, then calls the presenter. The public result methods hand a result to the
 * stored listener of the matching kind. Only one listener per kind is kept, so a second request of
 * the same kind replaces the first listener. Only the count listener receives failures.
 */
package com.selmenix.app.ui.activity.coupon;

import android.content.Context;

import com.selmenix.app.bean.net.coupon.AvaliableCouponResp;
import com.selmenix.app.bean.net.coupon.CouponInfoResp;
import com.selmenix.app.bean.net.coupon.CouponNumResp;
import com.selmenix.app.dagger.component.DaggerCouponComponent;
import com.selmenix.app.dagger.module.CouponModule;
import com.selmenix.app.prsenter.CouponModlePresenter;
import com.selmenix.app.utils.ToastUtil;

import javax.inject.Inject;

public class CouponDataModle {
    /**
     * Used only to show a toast in setFaied when no count listener is set.
     */
    private Context mContext;
    @Inject
    CouponModlePresenter presenter;
    private IOnGetAvaCoupon mAvaliableListener;
    private IOnGetAvaCoupon mExpireListener;
    private IOnGetCouponInfo mCouponInfoListener;
    private IOnReceiveCoupon mRecieveCouponListener;
    private IOnGetCouponNum mGetNumListener;

    public CouponDataModle(Context context) {
        this.mContext = context;
        // The module receives this instance, so objects it provides can hold a reference back to
        // this relay.
        DaggerCouponComponent.builder()
                .couponModule(new CouponModule(this))
                .build().inject(this);
    }

    /**
     * 请求优惠券数量，couponId 未使用
     */
    public void getCouponInfo(String couponId, IOnGetCouponNum iOnGetCouponNum) {
        // This shares mGetNumListener with getCouponNum, so whichever of the two ran last receives
        // the result.
        mGetNumListener = iOnGetCouponNum;
        presenter.getCouponNum();
    }

/**
 * 优惠券数量
 *
 * @param iOnGetCouponNum
 */
    public void getCouponNum(IOnGetCouponNum iOnGetCouponNum) {
        mGetNumListener = iOnGetCouponNum;
        presenter.getCouponNum();
    }

    /**
     * Failures go only to the count listener, or to a toast when none is set; for example, after
     * only getAvalibleConpon, a failure is toasted.
     */
    public void setFaied(String msg) {
        if (mGetNumListener == null) {
            ToastUtil.show(mContext, msg);
        } else {
            mGetNumListener.IOnFailed(msg);
        }
    }

    /**
     * This overload takes the result rather than a listener. It throws NullPointerException if
     * neither getCouponNum nor getCouponInfo has set a listener.
     */
    public void getCouponNum(CouponNumResp.ResultBean resultBean) {
        mGetNumListener.IOnsuccess(resultBean);
    }

    /**
     * marker and limit are passed to the presenter unchanged.
     */
    public void getAvalibleConpon(String marker, int limit, IOnGetAvaCoupon iOnGetCoupon) {
        mAvaliableListener = iOnGetCoupon;
        presenter.getAvaliableList(marker, limit);
    }

    public void getExpiredConpon(String marker, int limit, IOnGetAvaCoupon iOnGetCoupon) {
        mExpireListener = iOnGetCoupon;
        presenter.getExpiredCoupons(marker, limit);
    }

    public void getConponInfo(String couponId, IOnGetCouponInfo iOnGetCouponInfo) {
        mCouponInfoListener = iOnGetCouponInfo;
        presenter.getCouponInfo(couponId);
    }

    public void getReceiveCoupon(String couponId, IOnReceiveCoupon iOnReceiveCoupon) {
        mRecieveCouponListener = iOnReceiveCoupon;
        presenter.getReceiveCoupon(couponId);
    }

    public void setAvaliableData(AvaliableCouponResp.ResultBean result) {
        mAvaliableListener.IOnsuccess(result);
    }

    /**
     * This uses the same result type as the available list but goes to the expired listener.
     */
    public void setExpiredList(AvaliableCouponResp.ResultBean result) {
        mExpireListener.IOnsuccess(result);
    }

    public void setCouponInfo(CouponInfoResp.ResultBean result) {
        mCouponInfoListener.IOnsuccess(result);
    }

    public void setRecieveCoupon(String msg) {
        mRecieveCouponListener.IOnsuccess(msg);
    }

    /**
     * This is the only listener type here with a failure callback, fed by setFaied.
     */
    public interface IOnGetCouponNum {
        void IOnsuccess(CouponNumResp.ResultBean resultBean);

        void IOnFailed(String msg);
    }

    public interface IOnGetAvaCoupon {
        void IOnsuccess(AvaliableCouponResp.ResultBean resultBean);

    }

    public interface IOnGetCouponInfo {
        void IOnsuccess(CouponInfoResp.ResultBean resultBean);
    }

    public interface IOnReceiveCoupon {
        void IOnsuccess(String msg);
    }
}
