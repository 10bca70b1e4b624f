/*
 * Response for a page of a teacher's courses. The result holds course entries plus a marker and a
 * hasMore flag. Each entry has a numeric id, a title, an image, a course type code, a price, a
 * chapter count and a creation time. The course id here is an int, while most ids in this document
 * are strings, so mixing them needs an explicit conversion.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class TeacherDetailCourseBean extends ResponseInfo {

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

            private int id;
            private String title;
            private String img;
            /**
             * Course type as a bare int; this file defines no mapping for its values.
             */
            private int ctype;
            /**
             * Price is a double, unlike the int amounts in TradeBean. Binary floating point cannot
             * hold a value like 0.1 exactly, so 0.1 + 0.2 does not compare equal to 0.3. Round
             * before comparing or display.
             */
            private double price;
            /**
             * Defaults to 0 when absent.
             */
            private int chapterNum;
            private String createdAt;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getCtype() {
                return ctype;
            }

            public void setCtype(int ctype) {
                this.ctype = ctype;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public void setChapterNum(int chapterNum) {
                this.chapterNum = chapterNum;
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
