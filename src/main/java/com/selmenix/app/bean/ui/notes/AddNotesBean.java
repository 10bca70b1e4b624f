/*
 * Describes one piece of a note being added, marked by type as either TEXT or PIC, with a content
 * string and an image path. Nothing here ties the filled field to the type, so callers must keep
 * the two consistent.
 */
package com.selmenix.app.bean.ui.notes;

public class AddNotesBean {

    private TYPE type;
    private String content;
    private String imagePath;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public enum TYPE {
        TEXT, PIC
    }
}
