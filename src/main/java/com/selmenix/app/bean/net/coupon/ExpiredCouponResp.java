/*
 * Reuses AvaliableCouponResp unchanged as the type for expired coupon responses.
 */
package com.selmenix.app.bean.net.coupon;

public class ExpiredCouponResp extends AvaliableCouponResp {

}
