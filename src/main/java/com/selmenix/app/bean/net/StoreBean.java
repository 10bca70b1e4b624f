/*
 * Response type whose result is a list of entries; each entry combines a tag, a banner and a
 * course list, nested as result, then entry, then courses, then list.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;

import java.util.List;

public class StoreBean extends ResponseInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        /**
         * Any of tag, banner and courses may be null in an entry, so readers check each one before
         * use.
         */
        private TagsBean tag;
        private BannerBean banner;
        private CoursesBean courses;

        public TagsBean getTag() {
            return tag;
        }

        public void setTag(TagsBean tag) {
            this.tag = tag;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public CoursesBean getCourses() {
            return courses;
        }

        public void setCourses(CoursesBean courses) {
            this.courses = courses;
        }

        public static class CoursesBean extends Base {

            /**
             * Wrapped in CoursesBean, so the courses of entry i are reached as
             * getResult().get(i).getCourses().getList().
             */
            private List<CourseBean> list;

            public List<CourseBean> getList() {
                return list;
            }

            public void setList(List<CourseBean> list) {
                this.list = list;
            }
        }
    }
}
