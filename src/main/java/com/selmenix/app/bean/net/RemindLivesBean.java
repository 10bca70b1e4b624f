/*
 * Response whose result holds only a list of LiveBean. It lacks the marker and hasMore fields that
 * LiveBodyBean has for the same element type.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.LiveBean;

import java.util.List;

public class RemindLivesBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private List<LiveBean> list;

        public List<LiveBean> getList() {
            return list;
        }

        public void setList(List<LiveBean> list) {
            this.list = list;
        }
    }
}
