/*
 * Holds one course purchase request: a course id, the list of purchased items, an optional sponsor
 * id, credits and coupon ids held as strings, and a nested CourseWx object, each read and written
 * through a plain getter and setter pair.
 */
package com.selmenix.app.bean.ui.course;

import java.util.List;

public class PurchaseWx {

    /**
     * Stored as a primitive int, so an unset course id reads as 0 rather than null.
     */
    private int courseId;
    //购买的商品
    private List<PersonItemBean> items;
    //转赠人id（多人团时需要，可空）
    private String sponsorId;
    private CourseWx wx;
    //兑换使用啊的学分，可空
    private String credits;
    //优惠券id如果使用优惠券必须指定 ,分隔
    private String couponIds;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(String couponIds) {
        this.couponIds = couponIds;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public List<PersonItemBean> getItems() {
        return items;
    }

    public void setItems(List<PersonItemBean> items) {
        this.items = items;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public CourseWx getWx() {
        return wx;
    }

    public void setWx(CourseWx wx) {
        this.wx = wx;
    }

    @Override
    public String toString() {
        // Builds a readable string in which the string fields are wrapped in single quotes, so a
        // null sponsorId prints as sponsorId='null', while items and wx print through their own
        // toString or as null.
        return "{" +
                "courseId=" + courseId +
                ", items=" + items +
                ", sponsorId='" + sponsorId + '\'' +
                ", wx=" + wx +
                ", credits='" + credits + '\'' +
                ", couponIds='" + couponIds + '\'' +
                '}';
    }
}
