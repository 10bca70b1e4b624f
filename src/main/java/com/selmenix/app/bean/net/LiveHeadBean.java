/*
 * Response whose result is a list of header banners. ResultBean adds nothing to BannerBean, so
 * each element is read exactly as a BannerBean.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.BannerBean;

import java.util.List;

public class LiveHeadBean extends ResponseInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 直播页头部的 banner
     */
    public static class ResultBean extends BannerBean {
    }
}
