package com.selmenix.app.bean.net;

import com.selmenix.app.bean.TrainerBean;

import java.util.List;

public class SearchTrainer extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private boolean hasMore;
        private List<TrainerBean> list;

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
