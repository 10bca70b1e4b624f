/*
 * Two constants label order-list actions: fetching the list, WeChat purchase.
 */
package com.selmenix.app.bean.ui.me_center;

public enum OrderListUiType {
    GETLIST("获取列表"),PAYWX("微信购买");

    OrderListUiType(String typeIntro){

    }
}
