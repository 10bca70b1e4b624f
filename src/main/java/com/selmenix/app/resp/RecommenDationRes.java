/*
 * Response holder whose result holds a list of banners and a list of RecomCourseBean items.
 * ResultBean extends Base, so it can be passed where a Base is expected.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.RecomCourseBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class RecommenDationRes extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private List<BannerBean> banner;
        /**
         * Null when never set; the banner list is independent and may be present without it.
         */
        private List<RecomCourseBean> list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<RecomCourseBean> getList() {
            return list;
        }

        public void setList(List<RecomCourseBean> list) {
            this.list = list;
        }
    }
}
