/*
 * Two seat kinds, each constructed with a Chinese title string.
 */
package com.selmenix.app.bean.ui;

public enum SeatsType {
    SEATSAREA("专区"), USERCONTACT("乘客");
    SeatsType(String title) {
    }
}
