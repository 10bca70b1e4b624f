/*
 * Response wrapper whose result is a list of AskLearnListBean, the type QuestionDetailBean holds
 * singly; the getter returns the list as stored.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.net.me_center.AskLearnListBean;

import java.util.List;

public class WorthListenResp extends ResponseInfo {

    private List<AskLearnListBean> result;

    public List<AskLearnListBean> getResult() {
        return result;
    }

    public void setResult(List<AskLearnListBean> result) {
        this.result = result;
    }
}
