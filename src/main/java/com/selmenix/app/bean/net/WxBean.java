/*
 * Holds an appId and code pair, both set by its only constructor.
 */
package com.selmenix.app.bean.net;

/**
 * 请求参数bean
 */

public class WxBean {
    String appId;

    public WxBean(String appId, String code) {
        this.appId = appId;
        this.code = code;
    }

    String code;

}
