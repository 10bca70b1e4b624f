/*
 * Holds a course-detail response. Its result pairs the CourseBean with an int purchased flag kept
 * outside the course, so code reads purchase state from the result, not from the course.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.CourseBean;

public class CourseDetailBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private CourseBean course;
        private int purchased; //1 已购买

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public int getPurchased() {
            return purchased;
        }

        public void setPurchased(int purchased) {
            this.purchased = purchased;
        }
    }
}
