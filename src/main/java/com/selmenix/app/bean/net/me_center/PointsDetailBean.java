/*
 * Response type whose result holds ListBean items plus marker and hasMore. Each item's type sets
 * its view type, and its DataBean holds title, point, createdAt, month, gain and loss together.
 */
package com.selmenix.app.bean.net.me_center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class PointsDetailBean extends ResponseInfo {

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
             * Also serves as the view type: getItemType returns it unchanged, so an item with type
             * 1 uses whatever layout is registered for type 1, and a missing key gives 0.
             */
            private int type;
            /**
             * May be null when absent; nothing here checks it against type.
             */
            private DataBean data;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            @Override
            public int getItemType() {
                return type;
            }

            /**
             * All six fields live in one class whatever the item type is; which ones are filled
             * depends on the data, and unfilled ints read 0.
             */
            public static class DataBean {

                private String title;
                /**
                 * point, gain and loss are plain ints; nothing here checks that point equals gain
                 * minus loss, or any other relation between them.
                 */
                private int point;
                private String createdAt;
                /**
                 * month and createdAt are raw strings and are never parsed here.
                 */
                private String month;
                private int gain;
                private int loss;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getPoint() {
                    return point;
                }

                public void setPoint(int point) {
                    this.point = point;
                }

                public String getCreatedAt() {
                    return createdAt;
                }

                public void setCreatedAt(String createdAt) {
                    this.createdAt = createdAt;
                }

                public String getMonth() {
                    return month;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public int getGain() {
                    return gain;
                }

                public void setGain(int gain) {
                    this.gain = gain;
                }

                public int getLoss() {
                    return loss;
                }

                public void setLoss(int loss) {
                    this.loss = loss;
                }
            }
        }
    }
}
