/*
 * Describes one row of the listen list for a multi-type adapter, where getItemType turns the
 * ListenItemEnum into the row's view type. The other fields hold what a row shows: a title, an
 * avater string, a chapter with its course id, and play and progress values that setters change
 * later. Each constructor fills only the fields one kind of row needs and leaves the rest null,
 * zero or false.
 */
package com.selmenix.app.bean.ui.listen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.course.ChapterBean;

/**
 * 轻听列表的条目，条目类型由 ListenItemEnum 决定
 */
public class ListenListBean implements MultiItemEntity {

    private String title;
    private String avater;
    private ChapterBean chapterBean;
    private ListenItemEnum itemEnum;
    private int courseId;
    private int type;
    private boolean play;
    private String currentPro;

    /**
     * Leaves every field unset, so itemEnum is null and getItemType reports 0 until setItemEnum is
     * called.
     */
    public ListenListBean() {
    }

    public ListenListBean(String title, ListenItemEnum itemEnum) {
        this.title = title;
        this.itemEnum = itemEnum;
    }

    public ListenListBean(String title, String avater, ListenItemEnum itemEnum) {
        this.title = title;
        this.avater = avater;
        this.itemEnum = itemEnum;
    }

    /**
     * The argument order differs from the three-argument constructor: avater comes before title
     * here, so swapping the two strings compiles but fills the wrong fields.
     */
    public ListenListBean(String avater, String title, ChapterBean chapterBean, ListenItemEnum itemEnum, int courseId) {
        this.avater = avater;
        this.title = title;
        this.chapterBean = chapterBean;
        this.itemEnum = itemEnum;
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public ListenItemEnum getItemEnum() {
        return itemEnum;
    }

    public void setItemEnum(ListenItemEnum itemEnum) {
        this.itemEnum = itemEnum;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * This type field is separate from the view type; getItemType reads only itemEnum.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getCurrentPro() {
        return currentPro;
    }

    public void setCurrentPro(String currentPro) {
        this.currentPro = currentPro;
    }

    @Override
    public int getItemType() {
        // A null itemEnum falls back to view type 0 instead of throwing; for example, a bean made
        // with the no-arg constructor reports 0.
        return itemEnum == null ? 0 : itemEnum.getType();
    }
}
