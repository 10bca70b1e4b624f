/*
 * Response for a gift ranking. result holds a list of ListBean rows, and each row pairs a UserBean
 * with an int coin total. Rows keep the order they were set in, because no sorting by coin happens
 * here.
 */
package com.selmenix.app.bean.net;

import java.util.List;

public class LiveGiftRankBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends Base {

            private UserBean user;
            /**
             * An int, so totals above 2147483647 cannot be held.
             */
            private int coin;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }
        }
    }
}
