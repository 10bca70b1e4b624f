/*
 * Holds one list entry with an id, title, image, start time, a state code and a remind value, all
 * set and read through plain accessors.
 */
package com.selmenix.app.bean;

import com.selmenix.app.bean.net.Base;

public class TeacherLiveListBean extends Base {

    private int id;
    private String title;
    private String img;
    /**
     * The start time stays a string. Ordering entries by it needs parsing, unless every string
     * shares one sortable format.
     */
    private String startAt;
    private int state;
    private int remind;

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

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }
}
