/*
 * Holds one annotation on a note image: its text and its integer x/y position. It implements
 * Parcelable so that annotations can be passed between Android components, writing content, x and
 * y in that order.
 */
package com.selmenix.app.bean.ui.notes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 笔记图片上的标注：内容及其在图片上的位置
 */
public class MemoSBean implements Parcelable {

    private String content;
    private int x;
    private int y;

    public MemoSBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would scramble content, x and y.
     */
    protected MemoSBean(Parcel in) {
        this.content = in.readString();
        this.x = in.readInt();
        this.y = in.readInt();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances; newArray only allocates an array
     * of the given size filled with null.
     */
    public static final Creator<MemoSBean> CREATOR = new Creator<MemoSBean>() {
        @Override
        public MemoSBean createFromParcel(Parcel source) {
            return new MemoSBean(source);
        }

        @Override
        public MemoSBean[] newArray(int size) {
            return new MemoSBean[size];
        }
    };
}
