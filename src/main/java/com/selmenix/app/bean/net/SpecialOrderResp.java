/*
 * Response type whose result holds a list of CourseBean items together with a marker string and a
 * hasMore flag.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.CourseBean;

import java.util.List;

public class SpecialOrderResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private String marker;
        /**
         * Defaults to false when absent.
         */
        private boolean hasMore;
        /**
         * Has no initializer, so it stays null when the list is missing, unlike
         * SearchTrainer.ResultBean, which starts with an empty list.
         */
        private List<CourseBean> list;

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

        public List<CourseBean> getList() {
            return list;
        }

        public void setList(List<CourseBean> list) {
            this.list = list;
        }
    }
}
