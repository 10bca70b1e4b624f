/*
 * Carries the appId string sent along with a WeChat payment, through a plain getter and setter.
 */
package com.selmenix.app.bean.ui.course;

/**
 * 微信支付时提交的 wx 参数
 */
public class CourseWx {

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
