/*
 * Plain holder of a date label, an integer course flag and a selected flag, all set by the
 * constructor.
 */
package com.selmenix.app.bean;

public class CourseTimeTable {
    public String date;    //月和日
    public int hasCourse;  //是否有课程
    public boolean isSelected;   //是否选中

    public CourseTimeTable(String date, int hasCourse, boolean isSelected) {
        this.date = date;
        this.hasCourse = hasCourse;
        this.isSelected = isSelected;
    }
}
