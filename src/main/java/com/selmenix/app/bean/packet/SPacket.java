/*
 * Has the same shape as GPacket, a public string p and a public SUser f, readable directly or
 * through the accessors.
 */
package com.selmenix.app.bean.packet;

/**
 * 聊天消息：p 为消息内容，f 为发送者
 */
public class SPacket extends SocketPacket {

    public String p;
    public SUser f;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public SUser getF() {
        return f;
    }

    public void setF(SUser f) {
        this.f = f;
    }
}
