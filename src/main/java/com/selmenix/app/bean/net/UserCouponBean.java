/*
 * Wraps one CouponBean under the coupon key; getCoupon returns null when it is absent.
 */
package com.selmenix.app.bean.net;

public class UserCouponBean extends Base {

    private CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }
}
