/*
 * Wraps only a folder id; the empty constructor leaves the id null until it is set.
 */
package com.selmenix.app.bean.net.notes;

public class FolderBean {

    private String id;

    public FolderBean() {
    }

    public FolderBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
