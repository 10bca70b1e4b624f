/*
 * Public image, name and sig strings for one member, with no accessors.
 */
package com.selmenix.app.bean;

public class Member {

    public String img;
    public String name;
    public String sig;
}
