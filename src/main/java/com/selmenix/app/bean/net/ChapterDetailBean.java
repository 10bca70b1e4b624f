/*
 * Holds a response whose result is a single CommonPartBean, which is one part with its resource
 * and chapter.
 */
package com.selmenix.app.bean.net;

public class ChapterDetailBean extends ResponseInfo {

    private CommonPartBean result;

    public CommonPartBean getResult() {
        return result;
    }

    public void setResult(CommonPartBean result) {
        this.result = result;
    }
}
