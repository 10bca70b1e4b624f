/*
 * Response wrapper for a page of course parts. ResponseInfo supplies the error object, and result
 * holds a ResultBean with a marker string, a hasMore flag and a list of ListBean items. Each
 * ListBean is a VideoCourseBean with one extra int field.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.VideoCourseBean;

import java.util.List;

public class FreeMoreCourseOpartBean extends ResponseInfo {

    /**
     * Stays null until setResult is called, so check it before reading marker, hasMore or list.
     */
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
         * Defaults to false until setHasMore is called.
         */
        private boolean hasMore;
        /**
         * Null until set; a missing list and an empty list are different states here.
         */
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** 一节散课，同免费专区里的一节（VideoCourseBean）再加访问数 */
        public static class ListBean extends VideoCourseBean {

            /**
             * The only field ListBean adds to VideoCourseBean; it is 0 until set.
             */
            private int visitNum;

            public int getVisitNum() {
                return visitNum;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
            }
        }
    }
}
