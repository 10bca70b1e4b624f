/*
 * Converts between time strings, Date objects and epoch milliseconds, and turns time gaps into
 * short Chinese labels for relative age, countdown and calendar-day distance. Each call builds its
 * own formatter, and createFormat reads and writes patterns holding the quoted literal 'Z' in GMT
 * and all others in the default zone. A failed parse makes the converting methods return the
 * input, an empty string or a fixed label instead of throwing. The two instance methods step seven
 * days forward from the current local date.
 */
package com.selmenix.app.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具：格式化、"几小时前"、倒计时、一周日期等
 * <p>
 * 格式串里带字面量 'Z' 的（如服务器的 ISO8601 时间）按格林威治时间解析/格式化，其余按本地时区。
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /** 服务器返回的时间格式（UTC） */
    public static final String NETDATEFORMATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /** 界面显示的日期时间格式 */
    public static final String UIDATEFORMATE2 = "yyyy-MM-dd HH:mm";

    /**
     * Kept as long milliseconds so products such as 30 * DAY, 2,592,000,000, do not overflow int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1: Calendar counts Sunday as 1 through Saturday as 7, so
     * Monday (2) gives index 1, 周一.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 按格式创建SimpleDateFormat，格式带 'Z' 时使用GMT时区
     */
    private static SimpleDateFormat createFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Only the quoted literal is matched; a pattern using the unquoted zone letter Z keeps the
        // default zone.
        if (pattern.contains("'Z'")) {
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return format;
    }

    /**
     * Returns null for an empty time or pattern and for any exception while parsing, an invalid
     * pattern included, so every caller here checks for null.
     */
    private static Date parse(String time, String pattern) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return createFormat(pattern).parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前时间按格式输出
     */
    public static String getCurrentTime(String format) {
        return getDateStr(System.currentTimeMillis(), format);
    }

    /**
     * 毫秒时间戳按格式输出
     */
    public static String getDateStr(long millis, String format) {
        return createFormat(format).format(new Date(millis));
    }

    /**
     * 时间字符串转换格式（带 'Z' 的格式按GMT处理，即可完成GMT转本地时间）
     *
     * @return 转换后的时间，解析失败返回原字符串
     */
    public static String getFormateDate(String time, String fromFormat, String toFormat) {
        Date date = parse(time, fromFormat);
        if (date == null) {
            // A null time becomes an empty string; any other unparseable time is returned as it
            // came.
            return time == null ? "" : time;
        }
        return createFormat(toFormat).format(date);
    }

    /**
     * 生日格式转换，如 yyyyMMdd -> yyyy/MM/dd（不做时区换算）
     *
     * @return 转换后的日期，解析失败返回原字符串
     */
    public static String getFormateDateBirth(String birth, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(birth)) {
            return "";
        }
        try {
            // Both formatters use the default zone, so the day digits cannot shift; a wrong
            // fromFormat lands in the catch and returns birth unchanged.
            Date date = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(birth);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return birth;
        }
    }

    /**
     * 距现在多久以前：刚刚 / N分钟前 / N小时前 / N天前，超过30天显示日期
     *
     * @param time       时间字符串
     * @param fromFormat time的格式
     * @param toFormat   超过30天时显示的格式
     */
    public static String getBeforeDay(String time, String fromFormat, String toFormat) {
        Date date = parse(time, fromFormat);
        if (date == null) {
            return time == null ? "" : time;
        }
        // A future time gives a negative diff and falls into 刚刚. Divisions truncate: 90 minutes
        // ago is 5,400,000 ms, under DAY, and 5,400,000 / HOUR gives 1小时前.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return createFormat(toFormat).format(date);
    }

    /**
     * 距离开始还有多久：X天X小时 / X小时X分钟 / X分钟
     *
     * @param targetTime  开始时间
     * @param currentTime 当前时间
     * @param format      两个时间的格式
     */
    public static String getComparFormatDay(String targetTime, String currentTime, String format) {
        Date target = parse(targetTime, format);
        Date current = parse(currentTime, format);
        if (target == null || current == null) {
            return "";
        }
        long diff = target.getTime() - current.getTime();
        if (diff <= 0) {
            return "0分钟";
        }
        long days = diff / DAY;
        // % and / bind equally and run left to right, so this is the hours left after whole days
        // are removed.
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        // Only the two largest units are shown: 1 day 3 h 20 min gives 1天3小时, and 30 seconds gives
        // minutes 0, raised to 1分钟 by the max below.
        if (days > 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return Math.max(minutes, 1) + "分钟";
    }

    /**
     * 按自然日比较：今天 / 昨天 / N天前，超过30天显示 yyyy-MM-dd
     *
     * @param time        要显示的时间
     * @param currentTime 当前时间
     * @param format      两个时间的格式
     */
    public static String getCompareIntDay(String time, String currentTime, String format) {
        Date date = parse(time, format);
        Date current = parse(currentTime, format);
        if (date == null || current == null) {
            return time == null ? "" : time;
        }
        // Both dates are cut to midnight in the default zone so the count is in calendar days:
        // 23:50 yesterday against 00:10 today gives 昨天 though only 20 minutes apart.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        clearTime(c1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(current);
        clearTime(c2);
        // Rounding absorbs 23- or 25-hour days at daylight-saving changes; a time after
        // currentTime gives 0 or less and so 今天.
        int days = (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (double) DAY);
        if (days <= 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days < 30) {
            return days + "天前";
        }
        // Uses a fixed yyyy-MM-dd in the default zone, whatever format was given.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 从今天开始的7天日期，格式 yyyyMMdd
     */
    public List<String> get7date() {
        // Starts on today and adds one day after each entry, so the list is today plus the next
        // six days, with month and year ends rolled over by Calendar.
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * 从今天开始的7天对应的星期，如 周一
     */
    public List<String> get7week() {
        List<String> weeks = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            weeks.add(WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weeks;
    }
}
