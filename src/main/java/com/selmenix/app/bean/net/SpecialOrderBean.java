/*
 * Data holder for one item: numeric and string fields plus a nested CourseBean.DetailsBean, a
 * TrainerBean and a list of TagsBean. Each field has a plain getter and setter with no checks,
 * except that originalPrice, presale and price are set through int parameters and read back as
 * double. Unset objects and lists read as null, unset numbers as 0.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.TrainerBean;

import java.util.List;

/**
 * 特惠 专题  bean
 */

public class SpecialOrderBean {

    private CourseBean.DetailsBean details;
    private int bonusMcoin;
    /**
     * An int field, though getPresale returns it as a double.
     */
    private int presale;
    /**
     * Free-form string; nothing in this class reads or interprets it.
     */
    private String priceStrategy;
    private int mcoin;
    private int needDelivery;
    private int lockTime;
    private String lastChapterTitle;
    private String title;
    private int type;
    private int rate;
    private int id;
    private String summary;
    private int duration;
    /**
     * Stored as double, but this class writes it only through setOriginalPrice(int), so it holds
     * whole numbers unless assigned some other way.
     */
    private double originalPrice;
    /**
     * Same as originalPrice: a double field written only through an int setter here.
     */
    private double price;
    private int state;
    private int joinNum;
    private int couponsEnabled;
    private String detail;
    private String img;
    private String bimg;
    private int chapterNum;
    private int difficulty;
    private TrainerBean trainer;
    /**
     * Null until set; getTags returns the stored list itself, so changes made through it show up
     * in this bean.
     */
    private List<TagsBean> tags;

    public int getBonusMcoin() {
        return bonusMcoin;
    }

    public void setBonusMcoin(int bonusMcoin) {
        this.bonusMcoin = bonusMcoin;
    }
    

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    

    public int getCouponsEnabled() {
        return couponsEnabled;
    }

    public void setCouponsEnabled(int couponsEnabled) {
        this.couponsEnabled = couponsEnabled;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public CourseBean.DetailsBean getDetails() {
        return details;
    }

    public void setDetails(CourseBean.DetailsBean details) {
        this.details = details;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getLockTime() {
        return lockTime;
    }

    public void setLockTime(int lockTime) {
        this.lockTime = lockTime;
    }

    public int getMcoin() {
        return mcoin;
    }

    public void setMcoin(int mcoin) {
        this.mcoin = mcoin;
    }

    public int getNeedDelivery() {
        return needDelivery;
    }

    public void setNeedDelivery(int needDelivery) {
        this.needDelivery = needDelivery;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * The int argument widens to double: setOriginalPrice(199) stores 199.0, and a fractional
     * price cannot be passed through this method.
     */
    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Returns the int field widened, so after setPresale(1) this yields 1.0.
     */
    public double getPresale() {
        return presale;
    }

    /**
     * Takes and stores an int; the double appears only on the way out through getPresale.
     */
    public void setPresale(int presale) {
        this.presale = presale;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Same int-to-double widening as setOriginalPrice: setPrice(50) stores 50.0.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLastChapterTitle() {
        return lastChapterTitle;
    }

    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
    }

    public String getBimg() {
        return bimg;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public String getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
    
}
