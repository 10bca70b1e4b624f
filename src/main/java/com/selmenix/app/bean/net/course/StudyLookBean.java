/*
 * Response type whose result is a bare list of AnswerBean items, which is null when the response
 * omits it.
 */
package com.selmenix.app.bean.net.course;

import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class StudyLookBean extends ResponseInfo {

    private List<AnswerBean> result;

    public List<AnswerBean> getResult() {
        return result;
    }

    public void setResult(List<AnswerBean> result) {
        this.result = result;
    }
}
