package com.selmenix.app.db.entity;

/**
 * Entity mapped to table "NOTEBOOKFILES".
 * 笔记本文件夹
 */
public class NoteBookFileEntity {

    private Long id;
    private String name;
    private String time;
    private int countNum;
    private String updateTime;
    private int isFailedUpload;
    private int isFailedDelete;
    private int isFailedChanged;
    private String userid;
    private Long creatId;

    public NoteBookFileEntity() {
    }

    public NoteBookFileEntity(Long id, String name, String time, int countNum, String updateTime, int isFailedUpload, int isFailedDelete, int isFailedChanged, String userid, Long creatId) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.countNum = countNum;
        this.updateTime = updateTime;
        this.isFailedUpload = isFailedUpload;
        this.isFailedDelete = isFailedDelete;
        this.isFailedChanged = isFailedChanged;
        this.userid = userid;
        this.creatId = creatId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsFailedUpload() {
        return isFailedUpload;
    }

    public void setIsFailedUpload(int isFailedUpload) {
        this.isFailedUpload = isFailedUpload;
    }

    public int getIsFailedDelete() {
        return isFailedDelete;
    }

    public void setIsFailedDelete(int isFailedDelete) {
        this.isFailedDelete = isFailedDelete;
    }

    public int getIsFailedChanged() {
        return isFailedChanged;
    }

    public void setIsFailedChanged(int isFailedChanged) {
        this.isFailedChanged = isFailedChanged;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Long getCreatId() {
        return creatId;
    }

    public void setCreatId(Long creatId) {
        this.creatId = creatId;
    }

}
