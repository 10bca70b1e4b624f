/*
 * Carries what playing one piece of music needs: a play id, the ResourceBean to play, a title and
 * a currentPro int, each read and written through a getter and setter.
 */
package com.selmenix.app.bean.ui.listen;

import com.selmenix.app.bean.net.ResourceBean;

/**
 * 为播放音乐创建的实体类
 */

public class ListenPlayBean {
    private String playId;
    private ResourceBean resourceBean;
    private String title;
    /**
     * Primitive int, so it reads 0 until setCurrentPro is called.
     */
    private int currentPro;

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public int getCurrentPro() {
        return currentPro;
    }

    public void setCurrentPro(int currentPro) {
        this.currentPro = currentPro;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
