/*
 * Input validation. judgePhoneNums checks trimmed input against the mobile-number pattern and
 * shows a toast through CustomToast explaining any rejection, and isNumeric accepts only non-empty
 * strings of ASCII digits.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号码、数字校验
 */
public class SMSUtil {

    /** 大陆手机号：1开头的11位数字 */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * ASCII digits only, so "12a", "-1" and "1.5" all fail.
     */
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("^[0-9]+$");

    private SMSUtil() {
    }

    /**
     * 判断手机号是否合法，不合法时弹出提示
     *
     * @return 合法返回true
     */
    public static boolean judgePhoneNums(Context context, String phoneNums) {
        // The trimmed check catches whitespace-only input such as "   ".
        if (TextUtils.isEmpty(phoneNums) || TextUtils.isEmpty(phoneNums.trim())) {
            CustomToast.showToast(context, "请输入手机号码");
            return false;
        }
        // Tested after trimming, so " 13812345678 " passes; "12345678901" fails because the second
        // digit must be 3–9.
        if (!isMobileNO(phoneNums.trim())) {
            CustomToast.showToast(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private static boolean isMobileNO(String mobileNums) {
        return MOBILE_PATTERN.matcher(mobileNums).matches();
    }

    /**
     * 是否为纯数字（非空）
     */
    public static boolean isNumeric(String str) {
        // Null or empty input returns false before the regex runs.
        return !TextUtils.isEmpty(str) && NUMERIC_PATTERN.matcher(str).matches();
    }
}
