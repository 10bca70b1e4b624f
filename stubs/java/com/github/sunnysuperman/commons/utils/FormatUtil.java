/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons); no Maven registry this
 * build uses serves it. Only the members the app calls (ImConnect), written from those callers.
 */
package com.github.sunnysuperman.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 格式化工具。
 */
public class FormatUtil {

    private FormatUtil() {
    }

    /** ISO 8601，按本机时区，如 2017-06-01T12:30:00.000+08:00 */
    public static String formatISO8601Date(Date date) {
        return formatISO8601Date(date, TimeZone.getDefault());
    }

    /** ISO 8601，按给定时区；UTC 写作 Z */
    public static String formatISO8601Date(Date date, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(timeZone);
        int offsetMinutes = timeZone.getOffset(date.getTime()) / 60000;
        if (offsetMinutes == 0) {
            return format.format(date) + "Z";
        }
        int abs = Math.abs(offsetMinutes);
        return format.format(date) + (offsetMinutes < 0 ? "-" : "+")
                + String.format(Locale.US, "%02d:%02d", abs / 60, abs % 60);
    }
}
