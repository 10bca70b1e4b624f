/*
 * Holds one attendee submitted when buying a seat: name, mobile, identity and seat id. All four
 * are kept as strings exactly as set, with no checks, and stay null until their setters run.
 */
package com.selmenix.app.bean.ui.course;

/**
 * 购买座位时提交的参会人
 */
public class PersonItemBean {

    private String name;
    private String mobile;
    private String identity;
    private String seatId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }
}
