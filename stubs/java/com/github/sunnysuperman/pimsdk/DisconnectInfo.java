// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). Why a connection ended and what was left unsent.
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.List;

public class DisconnectInfo {

    private int reason;
    private List<Message> pendingMessages;

    public DisconnectInfo(int reason, List<Message> pendingMessages) {
        this.reason = reason;
        this.pendingMessages = pendingMessages;
    }

    public int getReason() {
        return reason;
    }

    public List<Message> getPendingMessages() {
        return pendingMessages;
    }
}
