/*
 * Response type that extends ResponseInfo with a single DonateBean result, exposed by a plain
 * getter and setter.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.DonateBean;
import com.selmenix.app.bean.net.ResponseInfo;

public class DonateDetailResp extends ResponseInfo {

    private DonateBean result;

    public void setResult(DonateBean result) {
        this.result = result;
    }

    public DonateBean getResult() {
        return result;
    }

}
