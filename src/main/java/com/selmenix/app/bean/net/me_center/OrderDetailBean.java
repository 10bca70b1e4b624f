/*
 * Wraps a single MyOrderListBean as the result carried with a ResponseInfo, exposed through a
 * getter and setter.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.bean.net.ResponseInfo;

public class OrderDetailBean extends ResponseInfo {

    private MyOrderListBean result;

    public MyOrderListBean getResult() {
        return result;
    }

    public void setResult(MyOrderListBean result) {
        this.result = result;
    }
}
