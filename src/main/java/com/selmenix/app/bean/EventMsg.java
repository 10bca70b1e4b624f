/*
 * Package-private holder for a code string, an integer id and any object.
 */
package com.selmenix.app.bean;

public class EventMsg {
    String code;
    int id;
    Object obj;
}
