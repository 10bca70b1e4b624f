// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). The server's receipt for a sent message; the app sends none.
package com.github.sunnysuperman.pimsdk.packet;

import com.github.sunnysuperman.pimsdk.Packet;

public class MessageAck extends Packet {

    private int sequenceID;
    private String msgID;

    public int getSequenceID() {
        return sequenceID;
    }

    public String getMsgID() {
        return msgID;
    }
}
