/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons); no Maven registry this
 * build uses serves it. Only the members the app calls (ImConnect), written from those callers.
 */
package com.github.sunnysuperman.commons.utils;

import java.util.TimeZone;

/**
 * 日期工具。
 */
public class DateUtil {

    private DateUtil() {
    }

    /** 以小时计的时区，如 8 -> GMT+08:00 */
    public static TimeZone getTimezone(int offsetHours) {
        String sign = offsetHours < 0 ? "-" : "+";
        int hours = Math.abs(offsetHours);
        return TimeZone.getTimeZone("GMT" + sign + (hours < 10 ? "0" : "") + hours + ":00");
    }
}
