/*
 * Holds one order-message detail row: a title type, title, content, date, user name and avatar,
 * all as strings. It implements MultiItemEntity, but getItemType reads none of these fields. A
 * titleType of any value therefore leaves the view type unchanged, and every instance is reported
 * with the same one.
 */
package com.selmenix.app.bean.ui.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgOrderDetailBean implements MultiItemEntity {

    private String titleType;
    private String title;
    private String content;
    private String date;
    private String userName;
    private String avater;

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    @Override
    public int getItemType() {
        // Returns the constant 0, so an adapter sees a single view type for this bean whatever
        // titleType holds.
        return 0;
    }
}
