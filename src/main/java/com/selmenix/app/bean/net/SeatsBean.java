/*
 * Seat or contestant record used as a list item: plain fields with get and set accessors, a
 * mutable select flag, and an item type that is fixed.
 */
package com.selmenix.app.bean.net;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.ui.SeatsType;

/**
 * 座位 / 选手信息
 */
public class SeatsBean extends Base implements MultiItemEntity {

    private int id;
    private String title;
    private String detail;
    /**
     * Stored as a double, so adding prices can pick up binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double price;
    private String area;
    private String countryCode;
    /**
     * Defaults to false, and setSelect changes only this item; nothing here clears the flag on
     * other items.
     */
    private boolean select;
    private SeatsType seatsType;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public SeatsType getSeatsType() {
        return seatsType;
    }

    public void setSeatsType(SeatsType seatsType) {
        this.seatsType = seatsType;
    }

    @Override
    public int getItemType() {
        // Always 0, whatever seatsType holds, so an adapter keyed on getItemType shows every seat
        // with the same view type.
        return 0;
    }
}
