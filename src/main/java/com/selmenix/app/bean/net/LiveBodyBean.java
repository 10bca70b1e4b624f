/*
 * Response for a page of live sessions. result holds a marker string, a hasMore flag and a list of
 * LiveBean. The shape matches LiveFragmentBean and FreeMoreCourseOpartBean, which differ only in
 * the list element type.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.LiveBean;

import java.util.List;

public class LiveBodyBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private String marker;
        private boolean hasMore;
        /**
         * Null until set; a missing list and an empty list are distinct states.
         */
        private List<LiveBean> list;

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

        public List<LiveBean> getList() {
            return list;
        }

        public void setList(List<LiveBean> list) {
            this.list = list;
        }
    }
}
