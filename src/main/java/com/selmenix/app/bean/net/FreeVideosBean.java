/*
 * Holds a title string and an image string for one free video entry, with plain accessors and no
 * other behaviour.
 */
package com.selmenix.app.bean.net;

public class FreeVideosBean extends Base {

    private String title;
    private String img;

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
}
