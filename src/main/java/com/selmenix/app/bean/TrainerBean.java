/*
 * Holds one trainer profile: identity and text fields, a follow flag, four counters, image details
 * and a SettingsBean. CourseBean and ArticleBean each hold one of these, so code that reads a
 * course or an article reaches the trainer through their getTrainer().
 */
package com.selmenix.app.bean;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.SettingsBean;

import java.util.List;

/**
 * 讲师
 */
public class TrainerBean extends Base {

    /**
     * A numeric id, like CourseBean.id, while ArticleBean uses a String id.
     */
    private int id;
    private String name;
    private String title;
    private String avatar;
    private String detail;
    private int followed; //0 未关注 1 已关注
    /**
     * followerNum and fansNum are separate stored counts; neither is computed from the other or
     * from followed.
     */
    private int followerNum;
    private int fansNum;
    private int courseNum;
    private int answerNum;
    private DetailsBean details;
    private SettingsBean settings;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getFollowed() {
        return followed;
    }

    /**
     * Only stores the flag. Changing followed from 0 to 1 leaves every counter at its old value,
     * say 10, until the caller sets 11 itself.
     */
    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public void setSettings(SettingsBean settings) {
        this.settings = settings;
    }

    /**
     * Holds only a list of image strings. It is a different type from CourseBean.DetailsBean,
     * which also has a video field.
     */
    public static class DetailsBean extends Base {

        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
