/*
 * Response for a teacher's activity feed, holding a page of mixed entries with a marker and a
 * hasMore flag. Each entry has a type string, a creation time and a payload. Entries implement
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter calls getItemType
 * and picks a layout from the returned number. The payload has id, title, detail, content and
 * image list fields side by side, and nothing here checks which of them a given type fills.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class TeacherActiveZoneBean extends ResponseInfo {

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

        public static class ListBean implements MultiItemEntity {

            /**
             * Kind of entry; getItemType compares it with case-sensitive string equality.
             */
            private String type;
            private String createdAt;
            private PayloadBean payload;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public PayloadBean getPayload() {
                return payload;
            }

            public void setPayload(PayloadBean payload) {
                this.payload = payload;
            }

            /**
             * type: question / article / intro
             */
            @Override
            public int getItemType() {
                // Maps the type to a view type: "article" gives 1, "intro" gives 2, and anything
                // else gives 0. Because the literal is the receiver of equals, a null type falls
                // through to 0 instead of throwing.
                if ("article".equals(type)) {
                    return 1;
                } else if ("intro".equals(type)) {
                    return 2;
                }
                // The "question" type lands here, and so do unknown or differently cased values
                // such as "Article". A new type therefore needs its own branch, or it gets view
                // type 0.
                return 0;
            }

            public static class PayloadBean {

                private String id;
                private String title;
                private String detail;
                private String content;
                /**
                 * List of image strings, null when never set, so check it before iterating.
                 */
                private List<String> imgs;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getImgs() {
                    return imgs;
                }

                public void setImgs(List<String> imgs) {
                    this.imgs = imgs;
                }
            }
        }
    }
}
