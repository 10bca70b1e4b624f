// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it. A received chat message; the stand-in client never receives any.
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
