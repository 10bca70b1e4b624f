/*
 * Recommended-course card: an int id, title, image, a ctype code, and a current and original price
 * as doubles. No discount is computed here, so any caller that needs one compares price with
 * originalPrice itself.
 */
package com.selmenix.app.bean.net;

public class RecomCourseBean extends Base {

    private int id;
    private String title;
    private String img;
    /**
     * An int code with no constants in this class; SearchListBean carries a similarly named cType.
     */
    private int ctype;
    /**
     * A double, so compare it with originalPrice using a tolerance rather than ==.
     */
    private double price;
    private double originalPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }
}
