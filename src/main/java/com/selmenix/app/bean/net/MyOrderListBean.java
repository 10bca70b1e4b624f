/*
 * Order entry for a list: an int id, a code string, an int state, a creation-time string,
 * payAmount, the product lines, and an orderType enum kept next to state. It implements
 * MultiItemEntity with a fixed view type of 0, so every order uses one layout.
 */
package com.selmenix.app.bean.net;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.ui.me_center.MyOrderTypeEnum;

import java.util.List;

/**
 * 订单
 */
public class MyOrderListBean extends Base implements MultiItemEntity {

    private int id;
    private String code;
    private int state;
    private String createdAt;
    /**
     * A double, so adding 0.1 and 0.2 gives 0.30000000000000004; compare amounts with a tolerance
     * rather than ==.
     */
    private double payAmount;
    /**
     * Each element is a MyOrderProductBean, which pairs an OrderProductBean with a quantity; the
     * list is null until set.
     */
    private List<MyOrderProductBean> products;
    /**
     * setState does not update this field, so after changing state the caller must set orderType
     * again to keep the two consistent.
     */
    private MyOrderTypeEnum orderType; //由 state 转换而来

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public List<MyOrderProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<MyOrderProductBean> products) {
        this.products = products;
    }

    public MyOrderTypeEnum getOrderType() {
        return orderType;
    }

    public void setOrderType(MyOrderTypeEnum orderType) {
        this.orderType = orderType;
    }

    /**
     * Fixed at 0 for every order.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
