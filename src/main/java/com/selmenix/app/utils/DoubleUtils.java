package com.selmenix.app.utils;

import java.text.DecimalFormat;

public class DoubleUtils {
    
    /**
     * 格式化小数
     * @param data 浮点型数据
     * @return 保留一位小数的字符串，整数时不带小数
     */
    public static String formatDecimal(Double data){
        // decimal pattern
        DecimalFormat df = new DecimalFormat("######0.0");
        double f = data;
        int fi = (int) f;
        if (f == fi) {
            return "" + fi;
        }
        return df.format(data);
    }
    
    /**
     * 格式化小数
     * @param data 浮点型数据
     * @return 没有小数为整数的字符串
     */
    public static String formatInt(Double data){
        // decimal pattern
        DecimalFormat df = new DecimalFormat("######0");
        double f = data;
        int fi = (int) f;
        return  fi+ "";
    }
    
}
