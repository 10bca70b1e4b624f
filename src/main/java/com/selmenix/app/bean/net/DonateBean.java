package com.selmenix.app.bean.net;

import com.selmenix.app.bean.ProductBean;

public class DonateBean extends Base {

    private ProductBean product;
    private int state;
    private String createdAt;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
