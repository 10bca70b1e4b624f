/*
 * Gives callers only the first group's trainer list and hasMore flag through getResult, and
 * returns a non-null fallback when the groups are absent.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.TrainerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * discovery/search 找老师：与“更多”（SearchMoreCourse）同一接口，result 是按类型分的组 [{type, data:{list, hasMore}}]
 */
public class SearchTrainer extends ResponseInfo {

    private List<GroupBean> result;

    /** 老师一组的数据 */
    public ResultBean getResult() {
        // Reads index 0 only, so later groups are ignored. A null or empty result gives a new
        // ResultBean with an empty list and hasMore false, but a first group without data gives
        // null.
        return result == null || result.isEmpty() ? new ResultBean() : result.get(0).getData();
    }

    public static class GroupBean extends Base {

        private ResultBean data;

        public ResultBean getData() {
            return data;
        }

        public void setData(ResultBean data) {
            this.data = data;
        }
    }

    public static class ResultBean extends Base {

        private boolean hasMore;
        /**
         * Starts empty, so the fallback ResultBean from getResult hands out an empty list, not
         * null.
         */
        private List<TrainerBean> list = new ArrayList<>();

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public List<TrainerBean> getList() {
            return list;
        }

        public void setList(List<TrainerBean> list) {
            this.list = list;
        }
    }
}
