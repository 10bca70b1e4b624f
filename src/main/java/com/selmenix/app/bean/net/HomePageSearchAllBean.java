/*
 * Response for an all-category search. result is a list of ResultBean groups. Each group is tagged
 * by a type string and carries two lists of SearchListBean rows, one held directly as
 * recommendations and one nested under data.list. SearchMoreCourse uses the same data.list nesting
 * without the type tag or recommendations.
 */
package com.selmenix.app.bean.net;

import java.util.List;

public class HomePageSearchAllBean extends ResponseInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        /**
         * A plain string tag; nothing in this class maps it to a fixed set of values.
         */
        private String type;
        private List<SearchListBean> recommendations;
        /**
         * Wraps the list one level down, so callers read getData().getList() and must check both
         * steps for null.
         */
        private DataBean data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<SearchListBean> getRecommendations() {
            return recommendations;
        }

        public void setRecommendations(List<SearchListBean> recommendations) {
            this.recommendations = recommendations;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean extends Base {

            private List<SearchListBean> list;

            public List<SearchListBean> getList() {
                return list;
            }

            public void setList(List<SearchListBean> list) {
                this.list = list;
            }
        }
    }
}
