/*
 * Groups the product lines with a string credits value and a list of coupon id strings. Each list
 * is stored by reference, so later changes to the caller's list also show up here.
 */
package com.selmenix.app.bean.ui;

import java.util.List;

/**
 * 预下单时提交的 json
 */
public class TradeProductsBean {

    private List<TradeProductListBean> products;
    private String credits;
    /**
     * Null and an empty list are distinct values here, and this class does not choose between
     * them.
     */
    private List<String> couponIds;

    public List<TradeProductListBean> getProducts() {
        return products;
    }

    public void setProducts(List<TradeProductListBean> products) {
        this.products = products;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public List<String> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }
}
