/*
 * Response wrapper that adds a typed result, a LearnAskLearnBean, to the common fields inherited
 * from ResponseInfo.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.LearnAskLearnBean;

public class AskLearnResp extends ResponseInfo {

    private LearnAskLearnBean result ;

    public LearnAskLearnBean getResult() {
        return result;
    }

    public void setResult(LearnAskLearnBean result) {
        this.result = result;
    }
}
