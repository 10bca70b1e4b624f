/*
 * Gathers the values submitted when a note is edited: a name, a file and a folder as strings, plus
 * the list of image annotations for that note.
 */
package com.selmenix.app.bean.ui.notes;

import java.util.List;

/**
 * 修改笔记时提交的 json
 */
public class CreateNoteBean {

    private String name;
    private String file;
    private String folder;
    /**
     * Stored by reference as given, so a null list and an empty list stay distinct.
     */
    private List<MemoSBean> memoSBeanList;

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

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public List<MemoSBean> getMemoSBeanList() {
        return memoSBeanList;
    }

    public void setMemoSBeanList(List<MemoSBean> memoSBeanList) {
        this.memoSBeanList = memoSBeanList;
    }
}
