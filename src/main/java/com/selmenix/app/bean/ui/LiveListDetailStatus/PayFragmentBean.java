/*
 * Gathers what the payment dialog shows and needs. It has display strings (title, content,
 * changeMoney, restMoney, confirmStr), int coast and restCoin values, a pay type code, a live id
 * and a CourseWx. The strings and the ints are set independently, so the caller must keep the text
 * in step with the numbers.
 */
package com.selmenix.app.bean.ui.LiveListDetailStatus;

import com.selmenix.app.bean.ui.course.CourseWx;

/**
 * 支付弹窗显示的内容
 */
public class PayFragmentBean {

    private String title;
    private String content;
    private String changeMoney;
    private String restMoney;
    private String confirmStr;
    /**
     * coast and restCoin are plain ints; nothing here checks that coast does not exceed restCoin.
     */
    private int coast;
    private int restCoin;
    /**
     * Pay type as a bare int; this file defines no meaning for its values.
     */
    private int payType;
    private int liveId;
    /**
     * Null unless set.
     */
    private CourseWx courseWx;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public String getConfirmStr() {
        return confirmStr;
    }

    public void setConfirmStr(String confirmStr) {
        this.confirmStr = confirmStr;
    }

    public int getCoast() {
        return coast;
    }

    public void setCoast(int coast) {
        this.coast = coast;
    }

    public int getRestCoin() {
        return restCoin;
    }

    public void setRestCoin(int restCoin) {
        this.restCoin = restCoin;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public CourseWx getCourseWx() {
        return courseWx;
    }

    public void setCourseWx(CourseWx courseWx) {
        this.courseWx = courseWx;
    }
}
