/*
 * Holds the data of one live session as plain fields with getters and setters, plus a nested
 * holder for a video and a list of images. No method validates or converts anything: each setter
 * stores its argument as given and each getter returns the stored value or reference, so unset
 * numbers read as 0 and unset objects as null. Because the class is Serializable, serializing an
 * instance also writes its non-null nested objects, which must themselves be serializable for that
 * to succeed.
 */
package com.selmenix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程直播的信息
 */

public class LiveBean implements Serializable{

    /**
     * Kept apart from state below; nothing in this class ties the two values together or limits
     * their range.
     */
    private int streamState;
    private String privacy;
    private int giftGain;
    private String orientation;
    private DetailsBean details;
    private String bimg; //背景的大图
    /**
     * The three address fields are independent strings with no format check, and any of them may
     * be null.
     */
    private String hlsPlayUrl;
    private String playbackUrl;
    private String rtmpPlayUrl;
    private int coin;
    /**
     * Start and end times are kept as raw text, so no parsing happens here and nothing checks that
     * the end follows the start.
     */
    private String endAt;
    private int id;
    private String img;
    private int joinNum;
    private String locality;
    private int remind;
    private String startAt;
    private int state;
    private String title;
    private TrainerBean trainer;
    private int type;
    private int visitNum;
    private List<ProductBean> products;

    public int getStreamState() {
        return streamState;
    }

    public void setStreamState(int streamState) {
        this.streamState = streamState;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object; null if never set.
     */
    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }


    public int getGiftGain() {
        return giftGain;
    }

    public void setGiftGain(int giftGain) {
        this.giftGain = giftGain;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public String getBimg() {
        return bimg;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public String getHlsPlayUrl() {
        return hlsPlayUrl;
    }

    public void setHlsPlayUrl(String hlsPlayUrl) {
        this.hlsPlayUrl = hlsPlayUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public void setRtmpPlayUrl(String rtmpPlayUrl) {
        this.rtmpPlayUrl = rtmpPlayUrl;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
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

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    /**
     * Declared static so it carries no hidden reference to an enclosing LiveBean and can be
     * serialized on its own.
     */
    public static class DetailsBean implements Serializable {

        private String video;
        private List<String> imgs;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Like getProducts, returns the stored list directly, or null when no images were set.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
