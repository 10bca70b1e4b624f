/*
 * Order confirmation item that implements Android Parcelable, so it can travel in an Intent or
 * Bundle. writeToParcel writes title, teacherName, picUrl and price in that order. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.selmenix.app.bean.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单确认页的商品条目
 */
public class OrderComfirnItemBean implements Parcelable {

    private String title;
    private String teacherName;
    private String picUrl;
    private String price;

    public OrderComfirnItemBean() {
    }

    /**
     * Reads must match the write order exactly. All four fields are strings, so swapping two reads
     * would put one value into the other field without any error.
     */
    protected OrderComfirnItemBean(Parcel in) {
        this.title = in.readString();
        this.teacherName = in.readString();
        this.picUrl = in.readString();
        this.price = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, so a new field must be appended here and read at the
        // same position in the constructor.
        dest.writeString(this.title);
        dest.writeString(this.teacherName);
        dest.writeString(this.picUrl);
        dest.writeString(this.price);
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<OrderComfirnItemBean> CREATOR = new Creator<OrderComfirnItemBean>() {
        @Override
        public OrderComfirnItemBean createFromParcel(Parcel source) {
            return new OrderComfirnItemBean(source);
        }

        @Override
        public OrderComfirnItemBean[] newArray(int size) {
            return new OrderComfirnItemBean[size];
        }
    };
}
