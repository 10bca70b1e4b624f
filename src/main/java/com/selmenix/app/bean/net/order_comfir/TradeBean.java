/*
 * Three order totals, each an int in the smallest currency unit, so 1999 means 19.99. Nothing here
 * checks that payAmount or settlementAmount stays within totalAmount.
 */
package com.selmenix.app.bean.net.order_comfir;

import com.selmenix.app.bean.net.Base;

/**
 * 金额单位：分
 */
public class TradeBean extends Base {

    private int totalAmount;
    private int settlementAmount;
    private int payAmount;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(int settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }
}
