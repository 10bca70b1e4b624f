/*
 * Plain data holder for one row of a download list, carrying the task id, title, resource id,
 * address and object, a status code, and flags for selection, playback and whether the selection
 * control shows; it has only getters and setters and no logic of its own.
 */
package com.selmenix.app.http_download.down_load;

import com.selmenix.app.bean.net.ResourceBean;

/**
 * 下载列表条目
 */
public class DownloadingBean {

    private String id; //下载任务id
    private String title;
    private String resourceId;
    private String resourceUrl; //资源的网络地址
    private ResourceBean resourceBean; //下载的资源
    private int downLoadStatus; //1 下载完成
    /**
     * These three flags default to false until set and are not read anywhere in this class.
     */
    private boolean selected;
    private boolean play;
    private boolean showSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }
}
