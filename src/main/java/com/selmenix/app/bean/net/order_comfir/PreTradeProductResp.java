/*
 * Models a response whose result nests an int credit count, an int needDelivery value, a TradeBean
 * and a list of CouponListBean. The outer class only holds the ResultBean, and every value lives
 * in the nested class.
 */
package com.selmenix.app.bean.net.order_comfir;

import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.coupon.CouponListBean;

import java.util.List;

public class PreTradeProductResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be created on its own, for example by a deserializer, without an enclosing
     * PreTradeProductResp instance.
     */
    public static class ResultBean {

        /**
         * Both int fields stay 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int availableCredits;
        private int needDelivery;
        private TradeBean trade;
        private List<CouponListBean> availableCoupons;

        public int getAvailableCredits() {
            return availableCredits;
        }

        public void setAvailableCredits(int availableCredits) {
            this.availableCredits = availableCredits;
        }

        public int getNeedDelivery() {
            return needDelivery;
        }

        public void setNeedDelivery(int needDelivery) {
            this.needDelivery = needDelivery;
        }

        public TradeBean getTrade() {
            return trade;
        }

        public void setTrade(TradeBean trade) {
            this.trade = trade;
        }

        public List<CouponListBean> getAvailableCoupons() {
            return availableCoupons;
        }

        public void setAvailableCoupons(List<CouponListBean> availableCoupons) {
            this.availableCoupons = availableCoupons;
        }
    }
}
