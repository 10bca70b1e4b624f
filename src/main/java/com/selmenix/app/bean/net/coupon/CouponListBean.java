/*
 * One coupon entry: a String id, the nested CouponBean, and two time values kept as strings.
 */
package com.selmenix.app.bean.net.coupon;

import com.selmenix.app.bean.net.CouponBean;

public class CouponListBean {

    private String id;
    private CouponBean coupon;
    /**
     * createdAt and expire are raw strings; nothing here parses them or checks that expire comes
     * after createdAt.
     */
    private String createdAt;
    private String expire;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
