/*
 * Socket packet whose public fields p and f can be read directly or through the accessors. Since p
 * is a string, a numeric value in it has to be parsed.
 */
package com.selmenix.app.bean.packet;

/**
 * 礼物包：p 为礼物 id（gift_ack 时为花费的奇迹币），f 为发送者
 */
public class GPacket extends SocketPacket {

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
