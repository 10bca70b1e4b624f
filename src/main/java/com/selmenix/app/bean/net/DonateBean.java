/*
 * Holds one record with a string id, a ProductBean, an int state code and a creation-time string.
 * Unlike the response classes in this package, it extends Base directly, so it has no result
 * field.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.ProductBean;

public class DonateBean extends Base {

    private String id;
    private ProductBean product;
    private int state;
    private String createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
