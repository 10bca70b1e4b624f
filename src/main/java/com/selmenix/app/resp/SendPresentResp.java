/*
 * Response holder whose result is a single String rather than an object; it is null until set.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResponseInfo;

public class SendPresentResp extends ResponseInfo {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
