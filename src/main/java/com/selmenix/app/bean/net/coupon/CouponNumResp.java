/*
 * Response type whose result carries two int counts, available and expired.
 */
package com.selmenix.app.bean.net.coupon;

import com.selmenix.app.bean.net.ResponseInfo;

public class CouponNumResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Both default to 0 when the key is missing, so a 0 does not tell a zero count from an
         * absent one.
         */
        private int available;
        private int expired;

        public int getAvailable() {
            return available;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }
    }
}
