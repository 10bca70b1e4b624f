/*
 * Response whose result is a list of ResultBean groups. Each group wraps a DataBean whose list
 * holds SearchListBean rows. It uses HomePageSearchAllBean's data.list nesting but has no type tag
 * or recommendations list.
 */
package com.selmenix.app.bean.net;

import java.util.List;

public class SearchMoreCourse extends ResponseInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        /**
         * Reaching a row takes getResult().get(i).getData().getList(), and each step can return
         * null.
         */
        private DataBean data;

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
