/*
 * Response for a page of comments. The result holds the entries, a marker cursor and a hasMore
 * flag, and both are stored as received. Each entry has an id, text content, a creation time
 * string and the user who wrote the comment as a UserBean.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.UserBean;

import java.util.List;

public class CommnetListResp extends ResponseInfo {

    /**
     * Null until set.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ListBean> list;
        private String marker;
        /**
         * False by default when the field is absent.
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

        public static class ListBean {

            private String id;
            private String content;
            /**
             * Creation time kept as an unparsed string.
             */
            private String createdAt;
            /**
             * The user's own fields are defined in UserBean.
             */
            private UserBean user;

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

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }
        }
    }
}
