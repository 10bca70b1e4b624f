/*
 * Request body for a new note, holding a name, a file reference and the target folder as a
 * FolderBean that carries only an id.
 */
package com.selmenix.app.bean.net.notes;

/**
 * 创建笔记时提交的 json
 */
public class UpCreateNoteBean {

    private String name;
    private String file;
    /**
     * May be left null; no default folder is filled in here.
     */
    private FolderBean folderBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public FolderBean getFolderBean() {
        return folderBean;
    }

    public void setFolderBean(FolderBean folderBean) {
        this.folderBean = folderBean;
    }
}
