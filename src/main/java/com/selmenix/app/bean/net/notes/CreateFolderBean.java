/*
 * Single-field request body whose constructor takes the name up front; the class has no
 * no-argument constructor.
 */
package com.selmenix.app.bean.net.notes;

/**
 * 创建/重命名文件夹时提交的 json
 */
public class CreateFolderBean {

    private String name;

    public CreateFolderBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
