/*
 * Serializable record of one notebook file. Its display values are kept as strings (icon path,
 * name, creation time, page count), alongside local state: a long creation id, a checked flag, a
 * rename flag, and three flags marking a failed create, change or delete. Every field has a plain
 * getter and setter, and none is transient, so all of them are included when an instance is
 * serialized.
 */
package com.selmenix.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields changes it, and copies serialized earlier then fail to deserialize.
 */
public class NoteBookFileBean implements Serializable {
    private String iconPath;  // 笔记本缩略图
    private String fileName;   // 笔记本 名字
    private String createTime;  //创建时间
    private String pageCount;   //页码
    // 非接口数据，仅记录标注用
    private String updateTime;
    private long creatId;      //创建id
    /**
     * Starts unchecked; the boolean flags below also default to false.
     */
    private boolean checked = false;
    private boolean failedCreate;  //创建失败的标志
    private boolean failedChanged;  // 修改失败的标志
    private boolean failedDeleted;    //删除失败的标志
    private boolean isChangeName; //是否需要更改名称


    /**
     * The field is named isChangeName, but its accessors follow the changeName property, so bean
     * tools see it as changeName.
     */
    public boolean isChangeName() {
        return isChangeName;
    }

    public void setChangeName(boolean changeName) {
        isChangeName = changeName;
    }

    public boolean isFailedCreate() {
        return failedCreate;
    }

    public void setFailedCreate(boolean failedCreate) {
        this.failedCreate = failedCreate;
    }

    public boolean isFailedChanged() {
        return failedChanged;
    }

    public void setFailedChanged(boolean failedChanged) {
        this.failedChanged = failedChanged;
    }

    public boolean isFailedDeleted() {
        return failedDeleted;
    }

    public void setFailedDeleted(boolean failedDeleted) {
        this.failedDeleted = failedDeleted;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreatId() {
        return creatId;
    }

    public void setCreatId(long creatId) {
        this.creatId = creatId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }
}
