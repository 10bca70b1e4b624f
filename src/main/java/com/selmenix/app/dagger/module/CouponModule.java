/*
 * Dagger module that stores the CouponDataModle given to it and builds a CouponModlePresenter
 * around that object for each injection request.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CouponModlePresenter;
import com.selmenix.app.ui.activity.coupon.CouponDataModle;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponModule {
    private CouponDataModle couponDataModle;

    public CouponModule(CouponDataModle couponDataModleParameter) {
        couponDataModle = couponDataModleParameter;
    }

    @Provides
    public CouponModlePresenter providesresenter(){
        // Builds a separate presenter each time, and all of them share one couponDataModle.
        return  new CouponModlePresenter(couponDataModle);
    }
}
