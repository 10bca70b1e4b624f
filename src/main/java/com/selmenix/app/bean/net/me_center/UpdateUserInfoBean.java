/*
 * Wraps the UserBean result carried with a ResponseInfo, kept in one field with a getter and
 * setter.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.UserBean;

public class UpdateUserInfoBean extends ResponseInfo {
    private UserBean result;

    public UserBean getResult() {
        return result;
    }

    public void setResult(UserBean result) {
        this.result = result;
    }
}
