// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). These helpers do plain conversions (UTF-8 text, int parsing).
package com.github.sunnysuperman.pimsdk.util;

import java.nio.charset.Charset;

public class PimUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] wrapBytes(String s) {
        return s == null ? null : s.getBytes(UTF8);
    }

    public static String wrapString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, UTF8);
    }

    public static int parseIntValue(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
