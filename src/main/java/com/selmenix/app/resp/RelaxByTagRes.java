/*
 * Response holder for a paged list. Its result carries ListBean entries, a marker for the next
 * page and a hasMore flag. Each entry has an id, a title, an image value and a visit count.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class RelaxByTagRes extends ResponseInfo {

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
         * A nested item type kept with this response and not shared with the other response
         * classes.
         */
        public static class ListBean {

            private int id;
            private String title;
            private String img;
            /**
             * An int that defaults to 0 when never set.
             */
            private int visitNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getVisitNum() {
                return visitNum;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
            }
        }
    }
}
