/*
 * Socket packet that carries an error in p, an ErrorBean with an integer code and a message.
 * Because p is public, it can be read directly as well as through the getter.
 */
package com.selmenix.app.bean.packet;

public class ErrorPacket extends SocketPacket {

    public ErrorBean p;

    public ErrorBean getP() {
        return p;
    }

    public void setP(ErrorBean p) {
        this.p = p;
    }

    public static class ErrorBean {

        /**
         * Defaults to 0 when the packet omits it.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
