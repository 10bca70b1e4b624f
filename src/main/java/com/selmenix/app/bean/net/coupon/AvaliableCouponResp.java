/*
 * Response type whose result holds a list of CouponListBean entries plus a marker string and a
 * hasMore flag.
 */
package com.selmenix.app.bean.net.coupon;

import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class AvaliableCouponResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Like the other coupon result types, it does not extend Base.
     */
    public static class ResultBean {

        /**
         * Has no initializer, so it stays null when the key is missing.
         */
        private List<CouponListBean> list;
        private String marker;
        /**
         * Defaults to false when absent.
         */
        private boolean hasMore;

        public List<CouponListBean> getList() {
            return list;
        }

        public void setList(List<CouponListBean> list) {
            this.list = list;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
