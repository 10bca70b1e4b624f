/*
 * Pairs each order state with its numeric code and Chinese label. ALL (code 0) is never assigned
 * by MyOrderTypeConvert, whose switches cover codes 2 to 6, 8 and 9 only.
 */
package com.selmenix.app.bean.ui.me_center;

public enum MyOrderTypeEnum {
    ALL(0,"全部"),
    WAITPAY(2,"待付款"),
    WAITSEND(3,"待发货"),
    WAITFECTH(4,"待收货"),
    WAITRECOMMEND(5,"待评价"),
    WAITFINISH(6,"已完成"),
    WAITCANCLE(8,"已取消"),
    WAITCLOSE(9,"已关闭");
    private int type;
    private String name;

    MyOrderTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
