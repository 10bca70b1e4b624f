/*
 * Groups a chapter id, a part id and a list of SumitItemBean items, with plain accessors and a
 * text form.
 */
package com.selmenix.app.bean.net.course;

import java.util.List;

public class SumitBean {
    private String chapterId;
    private String partId;
    private List<SumitItemBean> items;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public List<SumitItemBean> getItems() {
        return items;
    }

    public void setItems(List<SumitItemBean> items) {
        this.items = items;
    }

    /**
     * Builds a brace-wrapped text with both ids in single quotes, while items uses the list's own
     * toString and null fields print as null; for example chapterId "3", partId "1" and an empty
     * list give {chapterId='3', partId='1', items=[]}.
     */
    @Override
    public String toString() {
        return "{" +
                "chapterId='" + chapterId + '\'' +
                ", partId='" + partId + '\'' +
                ", items=" + items +
                '}';
    }
}
