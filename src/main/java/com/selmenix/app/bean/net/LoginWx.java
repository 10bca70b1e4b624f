/*
 * Extends LoginReq with one package-private string field, wx.
 */
package com.selmenix.app.bean.net;

/**
 * 微信登录
 */

public class LoginWx extends LoginReq{
    String wx;

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
