/*
 * Dagger component declaring that CouponModule supplies what inject puts into a CouponDataModle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CouponModule;
import com.selmenix.app.ui.activity.coupon.CouponDataModle;

import dagger.Component;

@Component(modules = CouponModule.class)
public interface CouponComponent {
    void inject(CouponDataModle couponDataModle);
}
