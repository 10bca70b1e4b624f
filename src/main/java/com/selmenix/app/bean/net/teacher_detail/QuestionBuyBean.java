/*
 * Wraps a single ResourceBean as its result, with no list or nested result class, and the result
 * is null until set.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.ResponseInfo;

/**
 * 购买问答后返回答案的音频资源
 */
public class QuestionBuyBean extends ResponseInfo {

    private ResourceBean result;

    public ResourceBean getResult() {
        return result;
    }

    public void setResult(ResourceBean result) {
        this.result = result;
    }
}
