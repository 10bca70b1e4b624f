/*
 * Response for a list of notes, each a CreatNoteStruct. Paging here uses an integer offset rather
 * than the string marker that the other list responses carry.
 */
package com.selmenix.app.bean.net.notes;

import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class GetNoteListResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<CreatNoteStruct> list;
        /**
         * Defaults to 0 when absent, which looks the same as a real offset of 0.
         */
        private int offset;

        public List<CreatNoteStruct> getList() {
            return list;
        }

        public void setList(List<CreatNoteStruct> list) {
            this.list = list;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
