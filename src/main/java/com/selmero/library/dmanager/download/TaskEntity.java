/*
 * A plain data holder for one download task. It is filled either field by field, through the full
 * constructor and setters, or from a Builder. The Builder sets only the URL, save directory,
 * content and parent id, and derives the task id from the URL's hash code, so two tasks for the
 * same URL get the same id. Sizes, file name and status stay at 0 or null until set.
 */
package com.selmero.library.dmanager.download;

/**
 * 下载任务实体（保存在本地数据库 dmanager.db 的 task 表中）
 * taskId 由下载地址生成：String.valueOf(url.hashCode())
 * taskStatus 见 DownloadTask.STATUS_*（0 初始 1 等待 2 连接中 3 下载中 4 取消 5 暂停 6 请求错误 7 存储错误 8 完成）
 */
public class TaskEntity {
    private String taskId;
    /**
     * Both sizes start at 0 when the entity comes from the Builder.
     */
    private long totalSize;
    private long completedSize;
    private String url;
    private String filePath;//保存目录（以文件分隔符结尾）
    private String fileName;
    private int taskStatus;
    private String content;//课时信息json
    private String parentId;//所属课程id

    public TaskEntity() {
    }

    /**
     * Every field is taken as given, including taskId, which is not derived from the url here.
     */
    public TaskEntity(String taskId, long totalSize, long completedSize, String url, String filePath,
            String fileName, int taskStatus, String content, String parentId) {
        this.taskId = taskId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.taskStatus = taskStatus;
        this.content = content;
        this.parentId = parentId;
    }

    private TaskEntity(Builder builder) {
        url = builder.url;
        // e.g. a URL whose hashCode is -42 gives the id "-42", so ids can be negative; a null URL
        // leaves the id null.
        taskId = url == null ? null : String.valueOf(url.hashCode());
        filePath = builder.filePath;
        content = builder.content;
        parentId = builder.parentId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    /**
     * Each setter returns the same builder so calls chain. build can run more than once, and each
     * call makes a new entity from the current values.
     */
    public static class Builder {
        private String url;
        private String filePath;
        private String content;
        private String parentId;

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder filePath(String val) {
            filePath = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder parentId(String val) {
            parentId = val;
            return this;
        }

        public TaskEntity build() {
            return new TaskEntity(this);
        }
    }
}
