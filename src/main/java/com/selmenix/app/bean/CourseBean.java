/*
 * Holds one course: its text, images, type codes, prices, counters, trainer, detail media,
 * chapters and seats. It implements MultiItemEntity and reports type 0, while its nested
 * ChapterDesBean reports 1. A multi-type or expandable list can therefore place course rows and
 * chapter-description rows under layouts keyed by those two numbers. Everything else is plain
 * getters and setters, with no validation or derived values.
 */
package com.selmenix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.SeatsBean;
import com.selmenix.app.bean.net.course.ChapterBean;

import java.util.List;

/**
 * 课程
 */
public class CourseBean extends Base implements MultiItemEntity {

    /**
     * A numeric id, unlike ArticleBean, whose id is a String; code that compares ids across the
     * two types needs a conversion.
     */
    private int id;
    private String title;
    private String summary;
    private String detail;
    private String img;
    private String bimg; //背景大图
    private int type;
    private int ctype; //1 视频 2 音频
    private int state;
    /**
     * Prices are doubles, so 0.1 + 0.2 gives 0.30000000000000004. Round or format the value before
     * you display or compare it.
     */
    private double price;
    /**
     * Nothing here keeps originalPrice at or above price, so a discount computed as originalPrice
     * - price can come out zero or negative.
     */
    private double originalPrice;
    private int joinNum;
    private int hit;
    /**
     * A stored count, not derived from chapters, so it can differ from chapters.size() when that
     * list is null, empty or partial.
     */
    private int chapterNum;
    private boolean tryLook; //是否可以试看
    private TrainerBean trainer;
    private DetailsBean details;
    private List<ChapterBean> chapters;
    private List<SeatsBean> seats; //线下课程的座位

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBimg() {
        return bimg;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public boolean isTryLook() {
        return tryLook;
    }

    public void setTryLook(boolean tryLook) {
        this.tryLook = tryLook;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }

    public List<SeatsBean> getSeats() {
        return seats;
    }

    public void setSeats(List<SeatsBean> seats) {
        this.seats = seats;
    }

    @Override
    public int getItemType() {
        // Every course reports 0, the same value ArticleBean uses, so an adapter that mixes both
        // types maps them to one layout.
        return 0;
    }

    /**
     * Extra media for the course: one video string and a list of image strings, both null until
     * set. It is a different type from TrainerBean.DetailsBean, which has only the image list.
     */
    public static class DetailsBean extends Base {

        private String video;
        private List<String> imgs;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * 章节下的描述（展开项）
     */
    public static class ChapterDesBean extends Base implements MultiItemEntity {

        /**
         * The class carries no data of its own, so a row built from it differs from a course row
         * only by this 1 against the course's 0.
         */
        @Override
        public int getItemType() {
            // 课时布局 TYPE_LEVEL_1
            return 1;
        }
    }
}
