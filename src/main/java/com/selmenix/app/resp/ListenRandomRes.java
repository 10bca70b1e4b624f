/*
 * ResponseInfo subclass whose result is a list of CourseBean items; the setter stores the list and
 * the getter returns that same reference.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class ListenRandomRes extends ResponseInfo {

    private List<CourseBean> result;

    public void setResult(List<CourseBean> result) {
        this.result = result;
    }

    public List<CourseBean> getResult() {
        return result;
    }

}
