/*
 * Spells a count in Chinese numerals. Counts up to ten come from a lazily filled map; 11 to 99 are
 * built as tens digit, "十", then units digit. 100 and above stay decimal digits.
 */
package com.selmenix.app.utils;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class NumberConvertUtil {
	private static final Map<Integer, String> numMap = new HashMap<Integer, String>();
	
	
	public static String getNum(int count){
		if(numMap.size() == 0){
			initNumMap();
		}
		String countNum = "";
		if (count <= 10) {
			// Zero and negatives are not in the map, so they come back as null.
			countNum = numMap.get(count);
		} else if (count > 10 && count < 100) {
			// For 35 this gives "三" + "十" + "五". 15 becomes "一十五", because getNum(1) is "一".
			countNum = getNum(count/10);
			countNum += "十";
			// 整十时个位不追加
			if (count % 10 != 0) {
				countNum += getNum(count%10);
			}
		} else {
			countNum = count + "";
		}
		return countNum;
	}
	
	
	private static void initNumMap(){
		numMap.put(1, "一");
		numMap.put(2, "二");
		numMap.put(3, "三");
		numMap.put(4, "四");
		numMap.put(5, "五");
		numMap.put(6, "六");
		numMap.put(7, "七");
		numMap.put(8, "八");
		numMap.put(9, "九");
		numMap.put(10, "十");
	}
}
