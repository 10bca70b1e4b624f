/*
 * Holds a title for a multi-type list row whose view type is titleType itself, so setting
 * titleType to 2 makes getItemType return 2, and an unset bean reports 0.
 */
package com.selmenix.app.bean.ui.listen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListenMoreListBean implements MultiItemEntity {

    private String title;
    private int titleType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    @Override
    public int getItemType() {
        return titleType;
    }
}
