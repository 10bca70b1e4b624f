/*
 * Response for a page of note folders, whose result holds the folder list and a marker string.
 * Unlike the other paged responses in this document, it has no hasMore flag, so only the list and
 * the marker are available to judge whether more pages remain.
 */
package com.selmenix.app.bean.net.notes;

import com.selmenix.app.bean.net.NotesFolderBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class FoldersListResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<NotesFolderBean> list;
        /**
         * Stored and returned as received; nothing here parses it.
         */
        private String marker;

        public List<NotesFolderBean> getList() {
            return list;
        }

        public void setList(List<NotesFolderBean> list) {
            this.list = list;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }
    }
}
