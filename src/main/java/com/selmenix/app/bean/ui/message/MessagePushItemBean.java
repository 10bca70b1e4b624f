/*
 * Holds the display data of one message-push row: an int icon type, a title, content, a date kept
 * as a ready-made string, and an int count. It does not implement MultiItemEntity, so it carries
 * no view type of its own, and every field starts null or 0 until set.
 */
package com.selmenix.app.bean.ui.message;

public class MessagePushItemBean {

    private int iconType;
    private String title;
    private String content;
    private String date;
    private int countNum;

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }
}
