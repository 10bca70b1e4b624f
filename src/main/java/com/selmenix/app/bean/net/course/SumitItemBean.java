/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.selmenix.app.bean.net.course;

public class SumitItemBean {
}
