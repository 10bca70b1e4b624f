/*
 * One product line for a trade request, with a product id, a numeric product type, a quantity and
 * a SKU id. Quantity defaults to 0 when not set, and nothing here rejects zero or negative values.
 * This file defines no mapping for product type values.
 */
package com.selmenix.app.bean.ui;

public class TradeProductListBean {

    private String productId;
    private int productType;
    private int quantity;
    private String skuId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
