/*
 * Static helpers that move date-times between strings, Date objects, Calendar objects and epoch
 * milliseconds, plus a few that render second counts as text. parseISO8601Date is the hub: it
 * picks a pattern from the shape of an incoming string, and the getFormatDateNFromString family
 * and several other helpers feed its result into a second pattern. Parsing of 'Z'-terminated and
 * date-only values is pinned to the shared GMT zone, while most formatting uses the device default
 * zone and locale. So the same instant can print with a different wall-clock time than the one it
 * was parsed from.
 */
package com.selmenix.app.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every SimpleDateFormat here is built without a Locale, so digits and day or month names follow
 * the device default locale, and this annotation silences Android lint's warning about that. A new
 * formatter is created on every call, so no SimpleDateFormat instance is shared between threads.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
    /**
     * The quoted 'Z' is a literal character, so no offset is read from it; callers that use this
     * pattern set GMT_TIMEZONE on the formatter themselves.
     */
    public static final String ISO8601DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String ISO8601DATE_FORMAT_F = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String ISO8601DATE_WITH_MILLS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Pattern letter X accepts an ISO offset such as +08, +0800 or a literal Z.
     */
    public static final String ISO8601DATE_WITH_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX";
    public static final String ISO8601DATE_WITH_ZONE_MILLS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String ISO8601DATE_WITH_ZONE_MILLS_X_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_3 = "yyyy.MM.dd";
    public static final String DATE_FORMAT_4 = "yyyy.MM.dd HH:mm:ss";
    public static final String DATE_FORMAT_5 = "MM-dd HH:mm";
    public static final String DATE_FORMAT_6 = "HH:mm";
    public static final String DATE_FORMAT_7 = "yyyyMMdd";
    public static final String DATE_FORMAT_8 = "MM-dd";
    public static final String DATE_FORMAT_9 = "yyyy/M/d";
    public static final String DATE_FORMAT_10 = "yyyy-MM-dd HH:mm:ss";//日期转换
    public static final String DATE_FORMAT_11 = "yyyy年MM月dd日";
    public static final String DATE_FORMAT_12 = "MM月dd日";
    /**
     * EEEE is the full weekday name in the default locale, so the output text depends on the
     * device language.
     */
    public static final String DATE_FORMAT_13 = "EEEE HH:mm";
    public static final String DATE_FORMAT_14 = "yyyy年MM月dd日 EEEE";
    public static final String DATE_FORMAT_15 = "mm:ss";
    public static final String DATE_FORMAT_16 = "MM月dd日 HH:mm";
    public static final String DATE_FORMAT_17 = "HH";
    public static final String DATE_FORMAT_18 = "HH:mm:ss";
    public static final String DATE_FORMAT_19 = "dd日HH时mm分";
    public static final String DATE_FORMAT_20 = "dd";
    public static final String DATE_FORMAT_21 = "EE";
    public static final String DATE_FORMAT_22 = "yyyy年MM月";
    public static final String DATE_FORMAT_23 = "MM月";
    /**
     * Shared by the parsing and formatting helpers below that must read or write UTC wall-clock
     * values.
     */
    public static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
    /**
     * Strips the four quote characters from the 24-character pattern, giving 20, which is the
     * length of a value such as 2017-07-15T01:38:00Z with no milliseconds.
     */
    public static final int ISO8601DATE_FORMAT_VALUE_LENGTH = ISO8601DATE_FORMAT.length() - 4;
    
    /**
     * Chooses a pattern from the last character and the length of the value and returns null for
     * null or empty input. Any parse failure propagates as a ParseException. Values ending in Z or
     * of length 10 are read as GMT, while the remaining branches use the default zone unless the
     * string carries its own offset.
     */
    public static Date parseISO8601Date(String jsonDateValue) throws Exception {
        Date date = null;
        if (jsonDateValue != null && !jsonDateValue.isEmpty()) {
            // A trailing Z of exactly 20 characters means second precision, and any other
            // Z-terminated length is tried as the millisecond form, e.g. 2017-07-15T01:38:00.000Z.
            if (jsonDateValue.charAt(jsonDateValue.length() - 1) == 'Z') {
                String format;
                if (jsonDateValue.length() == ISO8601DATE_FORMAT_VALUE_LENGTH) {
                    format = ISO8601DATE_FORMAT;
                } else {
                    format = ISO8601DATE_WITH_MILLS_FORMAT;
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                simpleDateFormat.setTimeZone(GMT_TIMEZONE);
                date = simpleDateFormat.parse(jsonDateValue);
            } else if (jsonDateValue.charAt(jsonDateValue.length() - 1) == 'X') {
                date = new SimpleDateFormat(ISO8601DATE_WITH_ZONE_MILLS_X_FORMAT).parse(jsonDateValue);
            } else if (jsonDateValue.length() == DATE_FORMAT.length()) {
                SimpleDateFormat simpledateformat = new SimpleDateFormat(DATE_FORMAT);
                simpledateformat.setTimeZone(GMT_TIMEZONE);
                date = simpledateformat.parse(jsonDateValue);
            } else if (jsonDateValue.indexOf('.') > 0) {
                date = new SimpleDateFormat(ISO8601DATE_WITH_ZONE_MILLS_FORMAT).parse(jsonDateValue);
            } else if (jsonDateValue.length() == 8) {
                date = new SimpleDateFormat(DATE_FORMAT_7).parse(jsonDateValue);
            } else {
                date = new SimpleDateFormat(ISO8601DATE_WITH_ZONE_FORMAT).parse(jsonDateValue);
            }
        }
        return date;
    }
    
    /**
     * 获取当前时间与格林威治标时间的时区差
     *
     * @return 时区差（毫秒）
     */
    public static int getOffsetGMM() {
        //先获取当前的时区
        TimeZone tz = TimeZone.getDefault();
        //通过时区获取相对于 格林尼治时间 的时间差
        int timeZone = tz.getRawOffset();
        //返回时间差
        return timeZone;
    }
    
    /**
     * Calendar.getInstance is set to now, so this returns the same epoch milliseconds as
     * System.currentTimeMillis; epoch milliseconds do not depend on the zone.
     */
    public static long getGMMils() {
        //获取当前的GMT时间(距离1970-1-1的毫秒数)
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        
        return now;
    }
    
    /**
     * 时间戳格式化日期
     *
     * @param format
     * @return
     */
    public static String getCurrentTime(String format) {
        long requestTime = System.currentTimeMillis();
        // Formatting is delegated to DateUtils.getDateStr.
        return DateUtils.getDateStr(requestTime, format);
    }
    
    /**
     * 格林威治时间转当地时间
     *
     * @param timeDate
     * @param formateDate
     * @param needFormateDate
     * @return
     */
    public static String formateGrenLocalData(String timeDate, String formateDate, String needFormateDate) {
        TimeZone desTz;
        Calendar cal = Calendar.getInstance();
        // Looks up the default zone again by its ID, so desTz is the device zone.
        desTz = TimeZone.getTimeZone(cal.getTimeZone().getID());
        Long milis = 0l;
        SimpleDateFormat df = new SimpleDateFormat(formateDate);//formate 2017-07-15T01:38:00.000Z
        SimpleDateFormat newFormate = new SimpleDateFormat(needFormateDate);//2017-07-15 08：38：00
        try {
            // Parsing without setTimeZone treats the input wall time as local, and adding the raw
            // offset then moves the printed wall time forward by exactly that offset. At +8h,
            // 01:38 is printed as 09:38.
            milis = df.parse(timeDate).getTime();
            milis += desTz.getRawOffset();
            timeDate = newFormate.format(new Date(milis));
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        // On a ParseException the input string is returned unchanged rather than null.
        return timeDate;
    }
    
    public static String formatISO8601Date(Date date) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(ISO8601DATE_FORMAT);
        simpledateformat.setTimeZone(GMT_TIMEZONE);
        
        // The Date is written in UTC, so the literal Z in the output matches the values
        // parseISO8601Date reads.
        return simpledateformat.format(date);
    }
    
    public static String formatISO8601DateWithMills(Date date) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(ISO8601DATE_WITH_MILLS_FORMAT);
        simpledateformat.setTimeZone(GMT_TIMEZONE);
        
        return simpledateformat.format(date);
    }
    
    public static String formatDate(Date date) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        // Forcing GMT makes the printed day the UTC day, which can differ from the local day near
        // midnight.
        dateFormat.setTimeZone(GMT_TIMEZONE);
        return dateFormat.format(date);
    }
    
    /**
     * Any exception from parsing or formatting is swallowed, and the caller gets its original
     * string back.
     */
    public static String getFormatDate(String isoDate) {
        try {
            isoDate = formatDate(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    /**
     * This method and the numbered siblings below parse with parseISO8601Date and then format in
     * the default zone. For example, 2017-07-15T01:38:00Z at +8h gives 2017-07-15 09:38 through
     * DATE_FORMAT_2. On any failure each one returns its input unchanged.
     */
    public static String getFormatDateFromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate2FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_2);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate3FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_3);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate4FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_4);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate5FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_5);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate6FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_6);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate7FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_7);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate8FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_8);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate9FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_9);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    public static String getFormatDate16FromString(String isoDate) {
        
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_16);
            isoDate = simpleDateFormat.format(parseISO8601Date(isoDate));
        } catch (Exception ex) {
        }
        return isoDate;
    }
    
    /**
     * Returns whole calendar days from local midnight today: 0 for today, a positive count for
     * future days and a negative count for past days. Any failure, including a null input that
     * leads to a NullPointerException on previousDate, yields 0.
     */
    public static int getOffsetDaysToTodayFromString(String isoDate) {
        try {
            Date previousDate = parseISO8601Date(isoDate);
            String todayDateStr = date2Str(new Date(), "yyyy-MM-dd");
            // Formatting today and parsing it back truncates the current time to local midnight.
            Date todayDate = str2Date(todayDateStr, "yyyy-MM-dd");
            String previousDateStr = date2Str(previousDate, "yyyy-MM-dd");
            
            if (!todayDateStr.equals(previousDateStr)) {
                if (previousDate.getTime() > todayDate.getTime()) {
                    //is future msg
                    return (int) ((previousDate.getTime() - todayDate.getTime()) / (1000 * 3600 * 24));
                } else {
                    // Integer division truncates toward zero, so the extra -1 is needed: yesterday
                    // at 10:00 is 14 hours before midnight, and -14/24 gives 0, then -1; two days
                    // back at 10:00 gives -38/24 = -1, then -2.
                    return (int) ((previousDate.getTime() - todayDate.getTime()) / (1000 * 3600 * 24) - 1);
                }
            }
            
        } catch (Exception ex) {
        }
        return 0;
    }
    
    /**
     * 将java.util.Date按指定的pattern转化为String
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String date2Str(Date date, String pattern) {
        // A null date yields null rather than throwing.
        if (date == null)
            return null;
        
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        
        return sdf.format(date);
    }
    
    public static Date str2Date(String dateStr, String pattern) {
        Date date = null;
        if (dateStr != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            try {
                // On a ParseException the stack trace is printed and null is returned, so callers
                // must check for null.
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
    
    public static Calendar convertToCanlendar(String sourceTime, String formatStr) {
        Calendar calendar = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            // Read in the default zone; any failure leaves calendar null.
            Date date = sdf.parse(sourceTime);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }
    
    public static String getConvertDateString(String sourceTime, String fromFormat, String toFormat) {
        String targetTime = "";
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(fromFormat);
            // If parsing fails, the empty string set above is returned instead of the source text.
            Date date = sdf1.parse(sourceTime);
            SimpleDateFormat sdf2 = new SimpleDateFormat(toFormat);
            targetTime = sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetTime;
    }
    
    public static String longFormateDate(long mills, String outputFormat) {
        
        Date date = new Date(mills);
        
        return date2Str(date, outputFormat);
    }
    
    /**
     * 按指定格式解析时间字符串，返回毫秒数
     *
     * @param dateTime
     * @return
     */
    public static long getMillisecondByDateTime(String dateTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long millions = 0;
        try {
            // Returns 0 when the text does not match the pattern.
            millions = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millions;
    }
    
    public static long getMillisecondByDateString(String dateString) {
        long mills = 0;
        try {
            mills = parseISO8601Date(dateString).getTime();
        } catch (Exception ex) {
            // Any failure, including null or empty input where parseISO8601Date returns null and
            // getTime throws, falls back to the current time instead of 0.
            mills = System.currentTimeMillis();
        }
        return mills;
    }
    
    /**
     * 取得两个时间的天差
     *
     * @param d1
     * @param d2
     * @return
     */
    public static int daysOfTwo(Date d1, Date d2) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(d1);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year1 = aCalendar.get(Calendar.YEAR);
        aCalendar.setTime(d2);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year2 = aCalendar.get(Calendar.YEAR);
        int days = day2 - day1;
        while (year1 < year2) {
            // Setting YEAR on the calendar makes getActualMaximum return 365 or 366 for that year,
            // so each year is counted with its own length.
            aCalendar.set(Calendar.YEAR, year1);
            days += aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            year1++;
        }
        while (year1 > year2) {
            year1--;
            aCalendar.set(Calendar.YEAR, year1);
            days -= aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }
    
    /**
     * 比较两个时间的大小.
     * 1:第一个大, 0:相同, -1:第二个大
     */
    public static int compareDate(Date date1, Date date2) {
        int result = 0;
        try {
            if (date1.getTime() > date2.getTime()) {
                result = 1;
            } else if (date1.getTime() < date2.getTime()) {
                result = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
    
    /**
     * 秒转分钟
     */
    public static String convertMilToMinit(int milSecond) {
        String minits;
        int minit = 0;
        if (milSecond / 60 > 0) {
            minit = milSecond / 60;
        }
        int second = milSecond % 60;
        if (second < 10) {
            minits = minit + "'0" + second + "''";
        } else {
            minits = minit + "'" + second + "''";
        }
        return minits;
    }
    
    public static String seconds2Str(long seconds) {
        // Treats the input as seconds counted from a fixed base of 1262275200 epoch seconds,
        // converts to milliseconds, and formats in the default zone. The 1000L keeps the base
        // multiplication in long range.
        long millons = seconds * 1000 + 1262275200 * 1000L;
        return longFormateDate(millons, DATE_FORMAT_10);
    }
    
    public static long seconds2long(long seconds) {
        // Same conversion as seconds2Str without formatting.
        return seconds * 1000 + 1262275200 * 1000L;
    }
    
    
    /**
     * 时间单位 秒 转 天 小时 分 秒
     *
     * @param l 单位是秒的时间
     * @return
     */
    public static String formatSecond(Long l, boolean isAlmost) {
        String tString = "";
        Long hour = 0l;
        Long minute = 0l;
        Long second = 0l;
        Long day = 0l;
        day = l / 60 / 60 / 24;
        hour = l / 60 / 60 % 24;
        minute = l / 60 % 60;
        second = l % 60;
        
        if (day > 0) {//天
            if (isAlmost) {
                tString = (day + "天");
            } else {
                tString = (day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
            }
        } else if (hour > 0) {//小时
            if (isAlmost) {
                tString = hour + "小时";
            } else {
                tString = hour + "小时" + minute + "分钟" + second + "秒";
            }
        } else if (minute > 0) {//分钟
            if (isAlmost) {
                tString = minute + "分钟";
            } else {
                tString = minute + "分钟" + second + "秒";
            }
        } else {
            tString = second + "秒";
        }
        return tString;
    }
    
    /**
     * 时间单位 秒 转 天 小时 分 秒
     *
     * @param l 单位是秒的时间
     * @return
     */
    public static String formatSecondTime(Long l, boolean isAlmost) {
        String tString = "";
        Long hour = 0l;
        Long minute = 0l;
        Long second = 0l;
        Long day = 0l;
        day = l / 60 / 60 / 24;
        hour = l / 60 / 60 % 24;
        minute = l / 60 % 60;
        second = l % 60;
        // Minutes and seconds are padded to two digits for the hour and minute branches, but the
        // day branch uses the raw unpadded values.
        String sec = second < 10 ? "0" + second : "" + second;
        String min = minute < 10 ? "0" + minute : "" + minute;
        
        if (day > 0) {//天
            if (isAlmost) {
                tString = (day + "" + ":");
            } else {
                tString = (day + ":" + hour + ":" + minute + ":" + second);
            }
        } else if (hour > 0) {//小时
            if (isAlmost) {
                tString = hour + "：";
            } else {
                if (hour < 10) {
                    tString = "0" + hour + ":" + min + ":" + sec;
                } else {
                    tString = hour + ":" + min + ":" + sec;
                }
            }
        } else if (minute > 0) {//分钟
            if (isAlmost) {
                tString = minute + ":";
            } else {
                if (minute < 10) {
                    tString = "0" + minute + ":" + sec;
                } else {
                    tString = minute + ":" + sec;
                }
            }
        } else {
            tString = "00:" + sec;
        }
        return tString;
    }
    
}
