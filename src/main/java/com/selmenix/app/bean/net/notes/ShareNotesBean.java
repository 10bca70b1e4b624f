/*
 * Title and URL pair for sharing a note; both are plain strings, null until set and stored without
 * validation.
 */
package com.selmenix.app.bean.net.notes;

import com.selmenix.app.bean.net.Base;

public class ShareNotesBean extends Base {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
