/*
 * Screens user-typed text for forbidden characters: isContainUnExpect first runs one regex over
 * the fixed punctuation set, and then containsEmoji scans every char for surrogate halves or the
 * U+2600–U+27BF block, returning true on the first hit.
 */
package com.selmenix.app.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入内容过滤
 */
public class InputUtils {

    /** 不允许输入的特殊字符（"#"也是笔记标题的占位标记） */
    private static final Pattern UNEXPECT_PATTERN =
            Pattern.compile("[#$%^&*<>\\\\|\"`~{}\\[\\]]");

    private InputUtils() {
    }

    /**
     * 是否包含特殊字符或表情
     *
     * @return 含有不允许的字符返回true，空字符串返回false
     */
    public static boolean isContainUnExpect(String str) {
        // Null and empty input count as acceptable here, so callers must check for empty input
        // themselves.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // find() rather than matches(), so a single forbidden char anywhere is enough, e.g. "a#b"
        // returns true.
        if (UNEXPECT_PATTERN.matcher(str).find()) {
            return true;
        }
        return containsEmoji(str);
    }

    private static boolean containsEmoji(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Any surrogate half means a code point above U+FFFF. That covers most emoji but also
            // every other supplementary character, and all of them are rejected.
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                return true;
            }
            // 常见符号/表情区 (杂项符号、装饰符号)
            if (c >= 0x2600 && c <= 0x27BF) {
                return true;
            }
        }
        return false;
    }
}
