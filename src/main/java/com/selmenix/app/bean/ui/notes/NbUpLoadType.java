package com.selmenix.app.bean.ui.notes;

/**
 * 笔记上传 enum
 */

public enum  NbUpLoadType {
    FAILEDUPLOAD(0,"obtain_file_token失败"),
    FAIlEDALI(1,"上传阿里失败"),
    FAILEDCTREAT(2,"创建笔记失败"),
    SUCCESS(3,"创建笔记成功"),
    FAILEDUPDATE(4,"修改笔记失败");

    private int status;
    private String name;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    NbUpLoadType(int status, String name) {
        this.status = status;
        this.name = name;

    }
}
