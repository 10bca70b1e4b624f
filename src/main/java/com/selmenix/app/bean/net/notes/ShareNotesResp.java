/*
 * Pairs ResponseInfo with one ShareNotesBean result, reachable through a plain getter and setter.
 */
package com.selmenix.app.bean.net.notes;

import com.selmenix.app.bean.net.ResponseInfo;

public class ShareNotesResp extends ResponseInfo {
    private ShareNotesBean result;

    public ShareNotesBean getResult() {
        return result;
    }

    public void setResult(ShareNotesBean result) {
        this.result = result;
    }
}
