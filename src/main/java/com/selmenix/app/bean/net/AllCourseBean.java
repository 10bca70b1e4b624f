/*
 * Holds one page of a paged course list. Its result carries a marker, a hasMore flag and list
 * entries that pair a CourseBean with an int progress. The same marker and hasMore pair appears in
 * AreaExerciseBean and ArticleTagsBean; this class only carries them for the caller and does not
 * act on them.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.CourseBean;

import java.util.List;

public class AllCourseBean extends ResponseInfo {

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

            private CourseBean course;
            /**
             * A plain int with no range check, so a value meant as a percentage is not clamped:
             * 120 stays 120.
             */
            private int progress;

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }
        }
    }
}
