// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it. Why a connection ended and what was left unsent.
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.List;

public class DisconnectInfo {

    private int reason;
    private List<Message> pendingMessages;

    public int getReason() {
        return reason;
    }

    public List<Message> getPendingMessages() {
        return pendingMessages;
    }
}
