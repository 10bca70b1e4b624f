/*
 * Carries one resource's id, title, image, summary, url, duration and size. HistoryBean and
 * SearchListBean both reference it as their resource.
 */
package com.selmenix.app.bean.net;

/**
 * 音视频资源
 */
public class ResourceBean extends Base {

    private String id;
    private String title;
    private String img;
    private String summary;
    private String url;
    /**
     * To display it, 3725 seconds becomes 1:02:05, from 3725/3600 = 1, (3725%3600)/60 = 2 and
     * 3725%60 = 5.
     */
    private int duration; //时长 秒
    /**
     * A long rather than an int, so values above 2147483647 fit; the unit is not stated here.
     */
    private long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
