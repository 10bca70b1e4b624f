/*
 * Holds one int type code, whose values are listed beside the field.
 */
package com.selmenix.app.bean.net;

public class ProductSpecBean extends Base {

    private int type; //0 无限制 1 直播间 2 问答 8 付费问答

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
