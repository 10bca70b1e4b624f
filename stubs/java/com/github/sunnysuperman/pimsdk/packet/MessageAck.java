// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it. The server's receipt for a sent message; the stand-in client never receives any.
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
