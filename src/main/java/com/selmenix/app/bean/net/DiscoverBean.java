/*
 * Holds a response whose result wraps an ArticleBean list under the name articles rather than
 * list. Code that handles several article responses must call getArticles() here.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.ArticleBean;

import java.util.List;

public class DiscoverBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private List<ArticleBean> articles;

        public List<ArticleBean> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticleBean> articles) {
            this.articles = articles;
        }
    }
}
