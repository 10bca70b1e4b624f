/*
 * Response for a page of a teacher's question-and-answer items, paged by a marker and a hasMore
 * flag. Its element type is AskLearnListBean from the me_center package, so any change to that
 * class also changes the shape of this list.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;

import java.util.List;

public class TeacherLearnAskListBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<AskLearnListBean> list;
        private String marker;
        /**
         * False by default when absent.
         */
        private boolean hasMore;

        public List<AskLearnListBean> getList() {
            return list;
        }

        public void setList(List<AskLearnListBean> list) {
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
