/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons); no Maven registry this
 * build uses serves it. Only the members the app calls (ImConnect), written from those callers.
 */
package com.github.sunnysuperman.commons.utils;

import java.nio.charset.Charset;

/**
 * 字节工具。
 */
public class ByteUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteUtil() {
    }

    /** 按 UTF-8 把字节转成字符串，null 返回 null */
    public static String bytes2string(byte[] bytes) {
        return bytes == null ? null : new String(bytes, UTF8);
    }
}
