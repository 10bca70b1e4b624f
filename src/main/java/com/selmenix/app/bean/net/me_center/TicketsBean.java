/*
 * Response payload for a paged list of tickets. The response wraps a result that holds one page of
 * entries, a marker string and a hasMore flag. Each entry carries a name, a numeric status and the
 * course it belongs to, with the course's title, start time and end time. The classes only store
 * and return values; no method checks or converts anything.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class TicketsBean extends ResponseInfo {

    /**
     * Null until set, since no default object is created, so check it before reading the list,
     * marker or hasMore.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * One page of entries, null if never set; the setter keeps the caller's list reference
         * rather than copying it.
         */
        private List<ListBean> list;
        /**
         * Paging cursor kept as received; nothing here parses or changes it.
         */
        private String marker;
        /**
         * Defaults to false when never set.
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

        public static class ListBean {

            private String name;
            /**
             * Raw status code, 0 when absent; this file defines no mapping from its values to
             * meanings.
             */
            private int status;
            private CourseBean course;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public static class CourseBean {

                private String title;
                /**
                 * Start and end times are kept as unparsed strings, so any date handling happens
                 * where they are read.
                 */
                private String startAt;
                private String endAt;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getStartAt() {
                    return startAt;
                }

                public void setStartAt(String startAt) {
                    this.startAt = startAt;
                }

                public String getEndAt() {
                    return endAt;
                }

                public void setEndAt(String endAt) {
                    this.endAt = endAt;
                }
            }
        }
    }
}
