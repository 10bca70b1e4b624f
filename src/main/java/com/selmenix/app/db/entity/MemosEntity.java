package com.selmenix.app.db.entity;

/**
 * Entity mapped to table "NOTEBOOKMEMOS".
 * 便签
 */
public class MemosEntity {

    private Long createId;
    private String noteId;
    private String createTime;
    private String updateTime;
    private String content;
    private String userid;
    private Long x;
    private Long y;
    private String uploadStatus;
    private Long num;

    public MemosEntity() {
    }

    public MemosEntity(Long createId, String noteId, String createTime, String updateTime, String content, String userid, Long x, Long y, String uploadStatus, Long num) {
        this.createId = createId;
        this.noteId = noteId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.content = content;
        this.userid = userid;
        this.x = x;
        this.y = y;
        this.uploadStatus = uploadStatus;
        this.num = num;
    }

    public Long getCreateId() {
        return createId;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Long getX() {
        return x;
    }

    public void setX(Long x) {
        this.x = x;
    }

    public Long getY() {
        return y;
    }

    public void setY(Long y) {
        this.y = y;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Long getNum() {
        return num;
    }

    public void setNum(Long num) {
        this.num = num;
    }

}
