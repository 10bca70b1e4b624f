/*
 * User record made of profile strings and integer counters, held in plain accessors that do no
 * checks or conversions.
 */
package com.selmenix.app.bean.net;

/**
 * 用户
 */
public class UserBean extends Base {

    private int id;
    private String nick;
    private String avatar;
    private String mobile;
    /**
     * Kept as a raw string; nothing here parses it or checks its format.
     */
    private String birth;
    /**
     * An int code whose meaning this class does not define; 0 is also the value when the key is
     * absent.
     */
    private int gender;
    /**
     * coin and point are ints that default to 0 when missing, so a 0 does not show that the key
     * was present.
     */
    private int coin;
    private int point;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
