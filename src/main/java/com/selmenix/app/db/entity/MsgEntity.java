package com.selmenix.app.db.entity;

/**
 * Entity mapped to table "MESSAGES".
 * 消息
 */
public class MsgEntity {

    private Long id;
    private String type;
    private String title;
    private String content;
    private Long userid;
    private String userName;
    private String avater;
    private String time;
    private Long readed;
    private Long systemInfoType;
    private String tranerId;

    public MsgEntity() {
    }

    public MsgEntity(Long id, String type, String title, String content, Long userid, String userName, String avater, String time, Long readed, Long systemInfoType, String tranerId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.userid = userid;
        this.userName = userName;
        this.avater = avater;
        this.time = time;
        this.readed = readed;
        this.systemInfoType = systemInfoType;
        this.tranerId = tranerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getReaded() {
        return readed;
    }

    public void setReaded(Long readed) {
        this.readed = readed;
    }

    public Long getSystemInfoType() {
        return systemInfoType;
    }

    public void setSystemInfoType(Long systemInfoType) {
        this.systemInfoType = systemInfoType;
    }

    public String getTranerId() {
        return tranerId;
    }

    public void setTranerId(String tranerId) {
        this.tranerId = tranerId;
    }

}
