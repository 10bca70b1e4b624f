/*
 * One line of an order: an OrderProductBean plus an int quantity, which is 0 until set.
 * MyOrderListBean.products holds these lines.
 */
package com.selmenix.app.bean.net;

public class MyOrderProductBean extends Base {

    private OrderProductBean product;
    private int quantity;

    public OrderProductBean getProduct() {
        return product;
    }

    public void setProduct(OrderProductBean product) {
        this.product = product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
