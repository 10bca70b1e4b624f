/*
 * Response whose result is a bare string rather than an object; its content is not interpreted
 * here.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.net.ResponseInfo;

public class TeacherFavorBean extends ResponseInfo {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
