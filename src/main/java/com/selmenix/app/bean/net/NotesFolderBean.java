/*
 * Notebook folder with a string id and name, a note count, created and updated time strings, and
 * the owning UserBean. The times stay as strings, so any ordering by them depends on their text
 * format.
 */
package com.selmenix.app.bean.net;

/**
 * 笔记本文件夹
 */
public class NotesFolderBean extends Base {

    private String id;
    private String name;
    /**
     * A stored count that changes only through setNoteNum; nothing here recounts the folder's
     * notes.
     */
    private int noteNum;
    private String createdAt;
    private String updatedAt;
    /**
     * Null until set.
     */
    private UserBean user;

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

    public int getNoteNum() {
        return noteNum;
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
