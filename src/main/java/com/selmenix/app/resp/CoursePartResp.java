/*
 * ResponseInfo subclass whose result field carries one CommonPartBean, read and written through a
 * plain getter and setter.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.ResponseInfo;

public class CoursePartResp extends ResponseInfo {
    private CommonPartBean result;

    public CommonPartBean getResult() {
        return result;
    }

    public void setResult(CommonPartBean result) {
        this.result = result;
    }
}
