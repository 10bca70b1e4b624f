/*
 * Plain holder for one UserCouponBean; unlike the response wrappers here, it does not extend
 * ResponseInfo.
 */
package com.selmenix.app.bean.net;

public class CheapTicketsBean {

    private UserCouponBean userCoupon;

    public UserCouponBean getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(UserCouponBean userCoupon) {
        this.userCoupon = userCoupon;
    }
    
}
