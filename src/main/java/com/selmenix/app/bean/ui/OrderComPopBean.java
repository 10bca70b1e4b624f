/*
 * Adds a coupon name and a checked flag to the coupon list bean, so each coupon entry carries its
 * own label and selection state.
 */
package com.selmenix.app.bean.ui;

import com.selmenix.app.bean.net.coupon.CouponListBean;

public class OrderComPopBean extends CouponListBean {
    private String couponName;
    private boolean isChecked;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
