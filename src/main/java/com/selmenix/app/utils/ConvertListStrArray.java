/*
 * Copies a List<String> into a new String[] of the same order and length; a null list gives an
 * empty array.
 */
package com.selmenix.app.utils;

import java.util.List;

/**
 * List<String> 转 String[]
 */
public class ConvertListStrArray {

    private ConvertListStrArray() {
    }

    /**
     * 标题列表转数组，list为null时返回空数组
     */
    public static String[] getArrayTitle(List<String> list) {
        if (list == null) {
            return new String[0];
        }
        return list.toArray(new String[list.size()]);
    }
}
