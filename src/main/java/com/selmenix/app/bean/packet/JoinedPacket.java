/*
 * Extends SocketPacket with a public PUser field p and a public SUser field f, each also reachable
 * through accessors.
 */
package com.selmenix.app.bean.packet;

public class JoinedPacket extends SocketPacket {
    public PUser p;

    public SUser f;

    public PUser getP() {
        return p;
    }

    public void setP(PUser p) {
        this.p = p;
    }

    public SUser getF() {
        return f;
    }

    public void setF(SUser f) {
        this.f = f;
    }
}
