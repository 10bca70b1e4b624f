/*
 * Holds a response whose result wraps a plain CourseBean list with no marker or hasMore fields, so
 * this list carries no paging state.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.CourseBean;

import java.util.List;

public class CourseListResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private List<CourseBean> list;

        public List<CourseBean> getList() {
            return list;
        }

        public void setList(List<CourseBean> list) {
            this.list = list;
        }
    }
}
