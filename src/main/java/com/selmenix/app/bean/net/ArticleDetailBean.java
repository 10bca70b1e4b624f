/*
 * Response wrapper that adds one ArticleBean result to the fields inherited from ResponseInfo.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.ArticleBean;

public class ArticleDetailBean extends ResponseInfo {
    private ArticleBean result;

    public ArticleBean getResult() {
        return result;
    }

    public void setResult(ArticleBean result) {
        this.result = result;
    }

}
