/*
 * Holds one page of list entries. Its result carries a marker, a hasMore flag and ListBean items,
 * each with a title, two image strings, a locality, a start time and a state code. The page shape
 * matches AllCourseBean's result, though the entries here have no id field.
 */
package com.selmenix.app.bean.net;

import java.util.List;

public class AreaExerciseBean extends ResponseInfo {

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
         * Reads false both when it was set to false and when it was never set, so a caller cannot
         * tell a last page from a missing flag.
         */
        private boolean hasMore;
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

        public static class ListBean extends Base {

            private String title;
            /**
             * img and bimg are separate image strings, the same pair CourseBean has, where bimg is
             * commented as the large background image.
             */
            private String img;
            private String bimg;
            private String locality;
            /**
             * Kept as the string received; no parsing or time-zone handling happens here.
             */
            private String startAt;
            /**
             * An int code with no values defined in this class; an unset state reads as 0.
             */
            private int state;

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

            public String getBimg() {
                return bimg;
            }

            public void setBimg(String bimg) {
                this.bimg = bimg;
            }

            public String getLocality() {
                return locality;
            }

            public void setLocality(String locality) {
                this.locality = locality;
            }

            public String getStartAt() {
                return startAt;
            }

            public void setStartAt(String startAt) {
                this.startAt = startAt;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
