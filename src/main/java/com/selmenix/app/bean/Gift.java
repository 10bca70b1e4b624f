/*
 * Holds one gift: its id, name and coin value, plus the id, name and picture of the user who sent
 * it. All six fields are plain accessors without checks, and unset strings stay null.
 */
package com.selmenix.app.bean;

import com.selmenix.app.bean.net.Base;

/**
 * 直播礼物
 */
public class Gift extends Base {

    private String id;
    private String name;
    /**
     * Coin value as an int. Sum totals over many gifts in a long, because int arithmetic wraps
     * past 2147483647.
     */
    private int coin;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public void setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
    }
}
