/*
 * Play-history entry built from a string id, the rtype code and learned percentage described
 * beside those fields, and the ResourceBean the entry refers to. Two boolean flags for list
 * selection are kept on the same bean, so they travel with the item when the list is rebuilt from
 * these objects.
 */
package com.selmenix.app.bean.net;

/**
 * 播放历史
 */
public class HistoryBean extends Base {

    private String id;
    private int rtype; //1 视频 2 音频 11 单个视频
    private int scale; //已学习百分比
    /**
     * Null until set; title, url and duration for the entry are read from here, not from
     * HistoryBean.
     */
    private ResourceBean resource;
    /**
     * False until set.
     */
    private boolean selected;
    /**
     * Independent of selected: setting one never changes the other, so callers keep the two in
     * step themselves.
     */
    private boolean showSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRtype() {
        return rtype;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowSelected() {
        return showSelected;
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }
}
