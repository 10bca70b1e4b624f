/*
 * Response wrapper that adds one UserBean result to the ResponseInfo fields.
 */
package com.selmenix.app.bean.net;

public class UserResp extends ResponseInfo{

    private UserBean result;

    public UserBean getResult() {
        return result;
    }

    public void setResult(UserBean result) {
        this.result = result;
    }
    
}
