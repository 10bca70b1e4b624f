/*
 * Chapter record used as a list item: its data fields sit beside four boolean flags (play,
 * tryLook, rightIcon, expanded) and a list of CourseBean.ChapterDesBean sub-items that addSubItem
 * creates on first use. getItemType is fixed at 0.
 */
package com.selmenix.app.bean.net.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CommonPartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程的章节；在课程目录里作为可展开的一级条目
 */
public class ChapterBean extends Base implements MultiItemEntity {

    /**
     * The chapter id is a String while courseId is an int, so comparing the two needs a
     * conversion.
     */
    private String id;
    private String title;
    private int priority;
    private String free;
    /**
     * parts and subItems are separate lists of different types; adding a sub-item does not touch
     * parts.
     */
    private List<CommonPartBean> parts;
    private int courseId;
    private String img;
    private CourseBean course;
    private int progress;
    private boolean play;
    private boolean tryLook;
    private boolean rightIcon;
    /**
     * Holds only the expansion state; nothing here adds or removes sub-items when it changes.
     */
    private boolean expanded;
    /**
     * Null until setSubItems or addSubItem runs, and getSubItems returns that null as it is.
     */
    private List<CourseBean.ChapterDesBean> subItems;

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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public List<CommonPartBean> getParts() {
        return parts;
    }

    public void setParts(List<CommonPartBean> parts) {
        this.parts = parts;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isTryLook() {
        return tryLook;
    }

    public void setTryLook(boolean tryLook) {
        this.tryLook = tryLook;
    }

    public boolean isRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(boolean rightIcon) {
        this.rightIcon = rightIcon;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<CourseBean.ChapterDesBean> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<CourseBean.ChapterDesBean> subItems) {
        this.subItems = subItems;
    }

    /**
     * Creates the list on the first call, then appends. For example, two calls on a fresh chapter
     * leave subItems with two entries in call order. Duplicates are not filtered out, and a list
     * given to setSubItems is the one that gets appended to.
     */
    public void addSubItem(CourseBean.ChapterDesBean subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    @Override
    public int getItemType() {
        // Always 0, so every chapter shares one view type whatever its flags are.
        return 0;
    }
}
