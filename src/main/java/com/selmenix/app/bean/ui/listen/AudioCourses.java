/*
 * Wraps a list of CourseBean objects; the setter keeps the given list reference without copying
 * it, so later changes to that list show through the getter.
 */
package com.selmenix.app.bean.ui.listen;

import com.selmenix.app.bean.CourseBean;

import java.util.List;

public class AudioCourses {

    private List<CourseBean> list;

    public List<CourseBean> getList() {
        return list;
    }

    public void setList(List<CourseBean> list) {
        this.list = list;
    }
}
