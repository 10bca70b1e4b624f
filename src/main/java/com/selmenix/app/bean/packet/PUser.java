/*
 * Holds only a public name field with matching accessors.
 */
package com.selmenix.app.bean.packet;

public class PUser {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
