/*
 * Data holder for one coupon record: string id, title, detail and date-like fields, integer
 * amounts and limits, and a nested ProductSpecBean. Every field has a plain getter and setter with
 * no checks, so unset strings and the ProductSpecBean read as null and unset ints as 0.
 */
package com.selmenix.app.bean.net;

public class CouponBean {

    private String id;
    private String title;
    private String detail;
    private int minTradeAmount;
    /**
     * Kept as a raw string, as is validFrom; nothing here parses them or checks that one comes
     * before the other.
     */
    private String validThru;
    /**
     * An int rather than a boolean, so the setter accepts any value, not just two.
     */
    private int exclusive;//是否唯一
    private String createdAt;
    private String validFrom;
    private int privacy;
    private ProductSpecBean productSpec;
    /**
     * Nothing here enforces this limit; it is 0 until set.
     */
    private int maxPerUser;
    private int discount; //优惠券数值
    /**
     * Being in cents, a value of 500 stands for 5.00 of the main unit.
     */
    private int amount; //优惠金额（分）
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getMinTradeAmount() {
        return minTradeAmount;
    }

    public void setMinTradeAmount(int minTradeAmount) {
        this.minTradeAmount = minTradeAmount;
    }

    public String getValidThru() {
        return validThru;
    }

    public void setValidThru(String validThru) {
        this.validThru = validThru;
    }

    public int getExclusive() {
        return exclusive;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public ProductSpecBean getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(ProductSpecBean productSpec) {
        this.productSpec = productSpec;
    }

    public int getMaxPerUser() {
        return maxPerUser;
    }

    public void setMaxPerUser(int maxPerUser) {
        this.maxPerUser = maxPerUser;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
    
}
