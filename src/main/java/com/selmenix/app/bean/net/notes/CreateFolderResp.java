/*
 * Pairs ResponseInfo with a single NotesFolderBean result, stored as given and exposed through a
 * getter and setter.
 */
package com.selmenix.app.bean.net.notes;

import com.selmenix.app.bean.net.NotesFolderBean;
import com.selmenix.app.bean.net.ResponseInfo;

public class CreateFolderResp extends ResponseInfo {
    private NotesFolderBean result;

    public NotesFolderBean getResult() {
        return result;
    }

    public void setResult(NotesFolderBean result) {
        this.result = result;
    }
}
