/*
 * Response type whose ResultBean declares no fields, so none of the result object's keys are kept.
 */
package com.selmenix.app.bean.net.coupon;

import com.selmenix.app.bean.net.ResponseInfo;

public class CouponInfoResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
    }
}
