/*
 * Carries an ArticleBean together with a list of ArticleRedationsBean entries, both nested in a
 * static ResultBean that is held as the result next to ResponseInfo.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class ArticleDetailResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer ArticleDetailResp; the list is
     * stored as given, with no copy.
     */
    public static class ResultBean {
        private ArticleBean article;
        private List<ArticleRedationsBean> recommendations;

        public ArticleBean getArticle() {
            return article;
        }

        public void setArticle(ArticleBean article) {
            this.article = article;
        }

        public List<ArticleRedationsBean> getRecommendations() {
            return recommendations;
        }

        public void setRecommendations(List<ArticleRedationsBean> recommendations) {
            this.recommendations = recommendations;
        }
    }
}
