/*
 * Plain mutable event holding an integer code and a string payload; both stay at their defaults, 0
 * and null, until the setters run.
 */
package com.selmenix.app.ui.fragment.coursedetail;

/**
 * EventBus 消息事件
 * code 1010：直播提醒状态改变，mesage 为直播id
 */
public class MessageEvent {

    private int code;

    private String mesage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMesage() {
        return mesage;
    }

    public void setMesage(String mesage) {
        this.mesage = mesage;
    }
}
