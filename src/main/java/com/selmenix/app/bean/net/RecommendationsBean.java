/*
 * A page of AskLearnListBean items with a marker and a hasMore flag. Unlike the other paged types
 * here, it extends Base directly rather than ResponseInfo, so it has no error object.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.net.me_center.AskLearnListBean;

import java.util.List;

public class RecommendationsBean extends Base {

    private String marker;
    private boolean hasMore;
    private List<AskLearnListBean> list;

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<AskLearnListBean> getList() {
        return list;
    }

    public void setList(List<AskLearnListBean> list) {
        this.list = list;
    }
}
