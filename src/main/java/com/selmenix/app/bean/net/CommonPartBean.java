/*
 * Holds one part of a course: its text, image, an rtype code, a collected flag, its ResourceBean
 * and the ChapterBean it belongs to. ChapterDetailBean returns one of these as its result, and
 * VideoCourseBean repeats its rtype and resource pair.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.net.course.ChapterBean;

/**
 * 课程的课时（part）
 */
public class CommonPartBean extends Base {

    private int id;
    private String title;
    private String img;
    private String summary;
    private int rtype; //1 视频 2 音频
    /**
     * An int flag with no values defined here; it is 0 when unset, and its setter only stores the
     * value.
     */
    private int collected;
    private ResourceBean resource;
    /**
     * A link back to the owning chapter; it is null until set.
     */
    private ChapterBean chapter;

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

    public int getRtype() {
        return rtype;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public ChapterBean getChapter() {
        return chapter;
    }

    public void setChapter(ChapterBean chapter) {
        this.chapter = chapter;
    }
}
