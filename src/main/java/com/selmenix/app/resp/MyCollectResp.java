/*
 * Response holder for a paged list. Its result holds the page's ListBean entries, a marker for the
 * next page and a hasMore flag. Each entry pairs an int rtype with a ResourceBean and carries two
 * booleans, selected and showSelected. Both booleans start false and can be changed through their
 * setters after the page is read.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class MyCollectResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when never set, so callers need to guard before iterating.
         */
        private List<ListBean> list;
        private String marker;
        /**
         * Defaults to false when never set, which reads as no further pages.
         */
        private boolean hasMore;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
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

        /**
         * Keeps rtype and resource together in one entry; the values rtype can take are not fixed
         * by this type.
         */
        public static class ListBean {

            private int rtype;
            private ResourceBean resource;
            /**
             * Stored on each entry, so selection can change per item without a separate store; it
             * starts false.
             */
            private boolean selected;
            /**
             * A second, independent flag that also starts false; changing it leaves selected
             * unchanged.
             */
            private boolean showSelected;

            public int getRtype() {
                return rtype;
            }

            public void setRtype(int rtype) {
                this.rtype = rtype;
            }

            public ResourceBean getResource() {
                return resource;
            }

            public void setResource(ResourceBean resource) {
                this.resource = resource;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isShowSelected() {
                return showSelected;
            }

            public void setShowSelected(boolean showSelected) {
                this.showSelected = showSelected;
            }
        }
    }
}
