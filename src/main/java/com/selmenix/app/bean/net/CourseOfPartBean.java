/*
 * Holds a response whose result is a CourseBean itself, with no wrapper object around it.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.CourseBean;

/**
 * 课时所属的课程（course/course_of_part），含老师信息
 */
public class CourseOfPartBean extends ResponseInfo {

    private CourseBean result;

    public CourseBean getResult() {
        return result;
    }

    public void setResult(CourseBean result) {
        this.result = result;
    }
}
