/*
 * One note as the server returns it, with an id, a name, a file reference, a numeric priority,
 * creation and update times as strings, and the memos attached to it as UI-side MemoSBean objects.
 * GetNoteListResp uses it as its element type.
 */
package com.selmenix.app.bean.net.notes;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.ui.notes.MemoSBean;

import java.util.List;

/**
 * 服务器上的一条笔记
 */
public class CreatNoteStruct extends Base {

    private String id;
    private String name;
    private String file;
    /**
     * Defaults to 0 when absent; this file does not say which direction sorts first.
     */
    private int priority;
    private String createdAt;
    private String updatedAt;
    /**
     * May be null when no memos are sent; the setter keeps the given list reference.
     */
    private List<MemoSBean> memos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<MemoSBean> getMemos() {
        return memos;
    }

    public void setMemos(List<MemoSBean> memos) {
        this.memos = memos;
    }
}
