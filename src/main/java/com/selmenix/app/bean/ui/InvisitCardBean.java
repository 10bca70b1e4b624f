/*
 * Holds two int image fields, a name and a select flag for one card, each with plain accessors.
 */
package com.selmenix.app.bean.ui;

public class InvisitCardBean {
    private int iconImgRes;
    private int bkImgRes;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconImgRes() {
        return iconImgRes;
    }

    public void setIconImgRes(int iconImgRes) {
        this.iconImgRes = iconImgRes;
    }

    /**
     * Defaults to false and is read through isSelect, so a card counts as unselected until
     * setSelect(true) is called.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getBkImgRes() {
        return bkImgRes;
    }

    public void setBkImgRes(int bkImgRes) {
        this.bkImgRes = bkImgRes;
    }
}
