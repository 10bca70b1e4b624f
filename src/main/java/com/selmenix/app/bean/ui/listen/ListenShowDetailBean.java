/*
 * Pairs a content string with an int that is also the view type returned by getItemType. For
 * example, a bean built as (text, 1) reports view type 1, and setType changes both at once.
 */
package com.selmenix.app.bean.ui.listen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListenShowDetailBean implements MultiItemEntity {

    private String content;
    private int type;

    public ListenShowDetailBean(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
