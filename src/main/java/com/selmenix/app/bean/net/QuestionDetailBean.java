/*
 * Response wrapper holding a single AskLearnListBean result, the element type WorthListenResp
 * returns as a list.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.net.me_center.AskLearnListBean;

public class QuestionDetailBean extends ResponseInfo {

    private AskLearnListBean result;

    public AskLearnListBean getResult() {
        return result;
    }

    public void setResult(AskLearnListBean result) {
        this.result = result;
    }

}
