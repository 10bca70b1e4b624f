/*
 * Response type whose result holds ListBean entries, each with content, a TrainerBean, a state
 * code and counters, plus a marker string and a hasMore flag.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class MeAskQuesBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when the key is missing, since there is no initializer.
         */
        private List<ListBean> list;
        private String marker;
        /**
         * Defaults to false when absent.
         */
        private boolean hasMore;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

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

        /**
         * A narrower shape than AskLearnListBean: it keeps a trainer but no user or resource, and
         * it adds state and income.
         */
        public static class ListBean {

            /**
             * A String id, as in AskLearnListBean.
             */
            private String id;
            private String content;
            /**
             * May be null; nothing here checks it.
             */
            private TrainerBean trainer;
            /**
             * An int code whose meaning this class does not define; it reads 0 both when 0 is sent
             * and when the key is missing.
             */
            private int state;
            /**
             * coin and income are separate ints; nothing here derives one from the other.
             */
            private int coin;
            private int income;
            /**
             * Defaults to 0 when absent.
             */
            private int readNum;
            /**
             * Kept as a raw string; no parsing or time zone handling happens here.
             */
            private String createdAt;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public TrainerBean getTrainer() {
                return trainer;
            }

            public void setTrainer(TrainerBean trainer) {
                this.trainer = trainer;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getIncome() {
                return income;
            }

            public void setIncome(int income) {
                this.income = income;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }
        }
    }
}
