/*
 * Holds a response whose result is a plain ArticleBean list, without the marker or hasMore page
 * fields of ArticleTagsBean.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.ArticleBean;

import java.util.List;

/**
 * 某个标签下的文章（article/find_by_tag）
 */
public class ArticlesListBean extends ResponseInfo {

    private List<ArticleBean> result;

    public List<ArticleBean> getResult() {
        return result;
    }

    public void setResult(List<ArticleBean> result) {
        this.result = result;
    }
}
