/*
 * Wraps the ordered item as a CourseBean under resource; MyOrderProductBean adds the quantity
 * around it.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.CourseBean;

public class OrderProductBean extends Base {

    private CourseBean resource;

    public CourseBean getResource() {
        return resource;
    }

    public void setResource(CourseBean resource) {
        this.resource = resource;
    }
}
