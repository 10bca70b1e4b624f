/*
 * One selectable option that has both a speed and a time on every entry, each 0 until set. The
 * select flag marks the chosen option.
 */
package com.selmenix.app.bean.ui;

/**
 * 播放页底部弹窗的选项（倍速 / 定时关闭）
 */
public class SimpDataBean {

    private String title;
    private boolean select;
    private float speed;
    /**
     * Time as a bare int; this file does not state its unit.
     */
    private int time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
