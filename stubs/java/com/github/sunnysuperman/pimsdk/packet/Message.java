// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient).
// A message the server pushed.
package com.github.sunnysuperman.pimsdk.packet;

import com.github.sunnysuperman.pimsdk.Packet;

import java.util.Date;

public class Message extends Packet {

    private int sequenceID;
    private String msgID;
    private String from;
    private String to;
    private Date time;
    private String contentAsString;
    private byte[] extra;

    public Message(int sequenceID, String msgID, String from, String to, Date time, String contentAsString, byte[] extra) {
        this.sequenceID = sequenceID;
        this.msgID = msgID;
        this.from = from;
        this.to = to;
        this.time = time;
        this.contentAsString = contentAsString;
        this.extra = extra;
    }

    public int getSequenceID() {
        return sequenceID;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Date getTime() {
        return time;
    }

    public String getContentAsString() {
        return contentAsString;
    }

    public byte[] getExtra() {
        return extra;
    }
}
