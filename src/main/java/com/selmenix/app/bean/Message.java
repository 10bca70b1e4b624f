/*
 * Public image, name, message text and integer level for one message entry.
 */
package com.selmenix.app.bean;

public class Message {

    public String img;
    public String name;
    public String message;
    public int level;

}
