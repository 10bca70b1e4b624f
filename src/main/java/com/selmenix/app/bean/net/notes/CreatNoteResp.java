/*
 * Pairs ResponseInfo with one CreatNoteStruct result, held in a field with a getter and setter.
 */
package com.selmenix.app.bean.net.notes;

import com.selmenix.app.bean.net.ResponseInfo;

public class CreatNoteResp extends ResponseInfo {
    private CreatNoteStruct result;

    public CreatNoteStruct getResult() {
        return result;
    }

    public void setResult(CreatNoteStruct result) {
        this.result = result;
    }

}
