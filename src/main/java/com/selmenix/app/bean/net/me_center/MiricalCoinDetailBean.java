/*
 * Response type whose result holds a list of coin records plus marker and hasMore. Each record is
 * a list item whose view type comes from itemDataType, not from its type field.
 */
package com.selmenix.app.bean.net.me_center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class MiricalCoinDetailBean extends ResponseInfo {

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

        public static class ListBean implements MultiItemEntity {

            /**
             * Read only through getType; getItemType ignores it.
             */
            private int type;
            private String title;
            private String summary;
            /**
             * An int; nothing here fixes its sign or ties it to type.
             */
            private int coin;
            /**
             * A raw string that is never parsed here.
             */
            private String createdAt;
            /**
             * Defaults to 0, so unless a matching key arrives or setItemDataType is called, every
             * record reports view type 0.
             */
            private int itemDataType;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public int getItemDataType() {
                return itemDataType;
            }

            public void setItemDataType(int itemDataType) {
                this.itemDataType = itemDataType;
            }

            @Override
            public int getItemType() {
                // Returns itemDataType. For example, after setType(2) with itemDataType left at 0,
                // the item still reports view type 0.
                return itemDataType;
            }
        }
    }
}
