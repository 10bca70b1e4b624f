/*
 * Response holder for a paged list reply. Its result carries one page of DonateBean items, the
 * marker for fetching the next page and a hasMore flag, alongside the ResponseInfo fields it
 * inherits.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.DonateBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class DonateResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Does not extend Base, unlike some other result holders, so it cannot be passed where a Base
     * is expected.
     */
    public static class ResultBean {

        /**
         * Null when never set, so callers need to guard before iterating.
         */
        private List<DonateBean> list;
        private String marker;
        /**
         * Defaults to false when never set, which reads as no further pages.
         */
        private boolean hasMore;

        public List<DonateBean> getList() {
            return list;
        }

        public void setList(List<DonateBean> list) {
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
