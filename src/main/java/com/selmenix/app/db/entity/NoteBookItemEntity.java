package com.selmenix.app.db.entity;

/**
 * Entity mapped to table "NOTEBOOKITEMS".
 * 笔记本中的一条笔记(图片), parentId 为所属文件夹(NOTEBOOKFILES)的 id
 */
public class NoteBookItemEntity {

    private Long id;
    private String name;
    private String time;
    private String updateTime;
    private String path;
    private String url;
    private String parentId;
    private String userId;
    private String uploadStatus;
    private String priority;
    private String netId;

    public NoteBookItemEntity() {
    }

    public NoteBookItemEntity(Long id, String name, String time, String updateTime, String path, String url, String parentId, String userId, String uploadStatus, String priority, String netId) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.updateTime = updateTime;
        this.path = path;
        this.url = url;
        this.parentId = parentId;
        this.userId = userId;
        this.uploadStatus = uploadStatus;
        this.priority = priority;
        this.netId = netId;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getNetId() {
        return netId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

}
