/*
 * Base packet with two public string fields, a and t, plus string constants named A_TYPE_*, and
 * JoinedPacket and StreamPacket extend it.
 */
package com.selmenix.app.bean.packet;

public class SocketPacket {
    public String a;
    public String t;
    /**
     * The constants are plain strings, so comparing them with a must use equals rather than ==.
     */
    public static final String A_TYPE_JOIN = "join";
    public static final String A_TYPE_JOINED = "joined";
    public static final String A_TYPE_JOIN_ACK = "join_ack";
    public static final String A_TYPE_SAY = "say";
    public static final String A_TYPE_START = "start";
    public static final String A_TYPE_STREAM = "stream";
    public static final String A_TYPE_ERROR = "error";
    public static final String A_TYPE_QUIT = "quit";
    public static final String A_TYPE_END = "end";
    public static final String A_TYPE_GIFT = "gift";
    public static final String A_TYPE_GIFT_ACK = "gift_ack";
    public static final String A_TYPE_S = "s";
    public static final String A_TYPE_G = "g";

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
