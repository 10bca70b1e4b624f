/*
 * Extends SocketPacket with a field p of the inner State type, which holds one int.
 */
package com.selmenix.app.bean.packet;

public class StreamPacket extends SocketPacket {
    public State p;

    public State getP() {
        return p;
    }

    public void setP(State p) {
        this.p = p;
    }

    /**
     * Inner, not static, so each State needs an enclosing StreamPacket instance to be created.
     */
    public class State {
        int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
