/*
 * Response for a page of trainers. result holds a marker string, a hasMore flag and a list of
 * TrainerBean. This is the same three-field page shape that LiveBodyBean uses for LiveBean.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.TrainerBean;

import java.util.List;

public class LiveFragmentBean extends ResponseInfo {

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
         * The element type is TrainerBean, not LiveBean, whatever the class name suggests.
         */
        private List<TrainerBean> list;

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

        public List<TrainerBean> getList() {
            return list;
        }

        public void setList(List<TrainerBean> list) {
            this.list = list;
        }
    }
}
