/*
 * Response type whose result holds ListBean entries, each a flat trainer-like record with a nested
 * TrainerBean.DetailsBean, plus a marker string and a hasMore flag.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class MyAttentionBean extends ResponseInfo {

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
         * Repeats trainer fields directly instead of nesting a TrainerBean, and reuses only
         * TrainerBean.DetailsBean, for details.
         */
        public static class ListBean {

            /**
             * An int id, unlike the String ids in the AskLearnListBean and MeAskQuesBean entries.
             */
            private int id;
            private String name;
            private String title;
            private String avatar;
            /**
             * detail is a String while details is a DetailsBean object; they are separate fields,
             * and neither is derived from the other.
             */
            private String detail;
            /**
             * May be null when absent.
             */
            private TrainerBean.DetailsBean details;
            /**
             * courseNum and followerNum default to 0 when absent, and nothing here updates
             * followerNum when favored changes.
             */
            private int courseNum;
            private int followerNum;
            /**
             * A boolean here, unlike the int favored in AskLearnListBean, so code that moves the
             * value between the two types must convert it.
             */
            private boolean favored;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public TrainerBean.DetailsBean getDetails() {
                return details;
            }

            public void setDetails(TrainerBean.DetailsBean details) {
                this.details = details;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getFollowerNum() {
                return followerNum;
            }

            public void setFollowerNum(int followerNum) {
                this.followerNum = followerNum;
            }

            public boolean isFavored() {
                return favored;
            }

            public void setFavored(boolean favored) {
                this.favored = favored;
            }
        }
    }
}
