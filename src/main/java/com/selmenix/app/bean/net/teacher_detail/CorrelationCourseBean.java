/*
 * Holds a list of CourseBean as the result next to ResponseInfo and also implements BodyType, so
 * the same object can be passed wherever a BodyType is expected.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.adaper.adapterinterface.BodyType;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class CorrelationCourseBean extends ResponseInfo implements BodyType {
    private List<CourseBean> result;

    public List<CourseBean> getResult() {
        return result;
    }

    public void setResult(List<CourseBean> result) {
        this.result = result;
    }
}
