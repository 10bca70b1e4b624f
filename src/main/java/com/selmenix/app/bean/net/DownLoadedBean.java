/*
 * Holds one downloaded-course record: a boxed id, a creation time, the course id, image and title,
 * a type code, a download count, a total size, and the trainer's name and avatar.
 */
package com.selmenix.app.bean.net;

/**
 * 已下载的课程
 */
public class DownLoadedBean extends Base {

    /**
     * A boxed Long, so it can be null; unboxing it into a long before a value is set throws
     * NullPointerException.
     */
    private Long creatId;
    private String creatTime;
    /**
     * A String, while CourseBean.id is an int, so matching a record to a course needs
     * String.valueOf or parsing.
     */
    private String courseId;
    private String courseImg;
    private String title;
    private int type;
    /**
     * A stored count, not derived from any list in this class.
     */
    private int downloadNum;
    /**
     * The size is kept as a string, so adding two records' sizes needs parsing first, and the
     * string's format is not defined here.
     */
    private String totalSize;
    private String trainerName;
    private String trianerAvater;

    public Long getCreatId() {
        return creatId;
    }

    public void setCreatId(Long creatId) {
        this.creatId = creatId;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getTrianerAvater() {
        return trianerAvater;
    }

    public void setTrianerAvater(String trianerAvater) {
        this.trianerAvater = trianerAvater;
    }
}
