/*
 * Holds an integer x/y pair as a point on an image; both coordinates are 0 until set.
 */
package com.selmenix.app.bean.ui.notes;

public class ImagePoint {

    private int pointX;
    private int pointY;

    public int getPointX() {
        return pointX;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }
}
