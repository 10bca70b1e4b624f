/*
 * Wraps a single CourseBean as its resource, so a product's details are read through
 * getResource().
 */
package com.selmenix.app.bean;

import com.selmenix.app.bean.net.Base;

public class ProductBean extends Base {

    private CourseBean resource;

    public CourseBean getResource() {
        return resource;
    }

    public void setResource(CourseBean resource) {
        this.resource = resource;
    }
}
