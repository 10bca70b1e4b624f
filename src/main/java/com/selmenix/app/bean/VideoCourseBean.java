/*
 * Holds one list item with an id, title, image, summary, a coin price, an rtype code and a
 * ResourceBean. It implements MultiItemEntity and reports type 0 for every instance. Its rtype and
 * resource match the same pair on CommonPartBean, where rtype is commented as 1 for video and 2
 * for audio.
 */
package com.selmenix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResourceBean;

public class VideoCourseBean extends Base implements MultiItemEntity {

    private int id;
    private String title;
    private String img;
    private String summary;
    /**
     * A coin price stored as an int, unlike CourseBean's double price, so no fraction can be kept
     * here.
     */
    private int coin;
    private int rtype;
    private ResourceBean resource;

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

    public int getRtype() {
        return rtype;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
