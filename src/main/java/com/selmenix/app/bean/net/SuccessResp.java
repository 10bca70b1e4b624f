/*
 * Response type whose result is a plain string rather than an object.
 */
package com.selmenix.app.bean.net;

public class SuccessResp extends ResponseInfo {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
