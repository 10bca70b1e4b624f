/*
 * Holds one page of articles. Its result has the ArticleBean list first, then the marker string
 * and the hasMore flag, the same page fields that AllCourseBean and AreaExerciseBean use. Each
 * article keeps its own components list, so one page can carry the full body of every article in
 * it.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.ArticleBean;

import java.util.List;

/**
 * 按标签分页获取的文章列表（article/find_tags_and_load）
 */
public class ArticleTagsBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private List<ArticleBean> list;
        private String marker;
        private boolean hasMore;

        public List<ArticleBean> getList() {
            return list;
        }

        public void setList(List<ArticleBean> list) {
            this.list = list;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
