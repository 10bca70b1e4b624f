/*
 * Both fields are strings, and the setter stores the code exactly as given, so no plus sign or
 * padding is added or removed.
 */
package com.selmenix.app.bean.ui;

/**
 * 国家/地区及其电话区号（如 中国 / 86）
 */
public class CountryBean {

    private String countryName;
    private String countryCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
