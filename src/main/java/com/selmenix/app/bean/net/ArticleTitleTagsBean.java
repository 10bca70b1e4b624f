/*
 * Response wrapper whose result is a list of ArticleItemTagsBean; the getter returns the stored
 * list itself, or null when none was set.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.ArticleItemTagsBean;

import java.util.List;

public class ArticleTitleTagsBean extends ResponseInfo {

    private java.util.List<ArticleItemTagsBean> result;

    public List<ArticleItemTagsBean> getResult() {
        return result;
    }

    public void setResult(List<ArticleItemTagsBean> result) {
        this.result = result;
    }
}
