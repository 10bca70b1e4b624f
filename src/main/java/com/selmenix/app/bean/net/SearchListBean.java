/*
 * One search result row that can stand for several kinds of item, told apart by the typeStatus
 * string. Fields that are not filled for a row keep their defaults: null for strings, objects and
 * lists, and 0 for numbers. The row implements MultiItemEntity, but getItemType returns 0 for
 * every row, so the kind has to be read from typeStatus. Lists of these rows appear in
 * HomePageSearchAllBean and SearchMoreCourse.
 */
package com.selmenix.app.bean.net;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.ComponentsBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.course.ChapterBean;

import java.util.List;

/**
 * 搜索结果的条目（课程、讲师、问答、文章）
 */
public class SearchListBean extends Base implements MultiItemEntity {

    /**
     * A string id, unlike the int ids of RecomCourseBean and the nested ChapterBean.
     */
    private String id;
    /**
     * A String, so matching must use equals rather than ==, and case matters.
     */
    private String typeStatus; //course trainer question article moreClass title
    private String title;
    private String introStr;
    /**
     * Stored as given and not derived from chapters.size() or components.size(), so it can differ
     * from either list's size.
     */
    private int childSize;
    private String name;
    private String avatar;
    private String content;
    private String img;
    /**
     * Kept as a string, so ordering rows by it depends on the text format.
     */
    private String createdAt;
    /**
     * The field name cType produces the accessors getcType and setcType, so callers must keep the
     * lowercase c.
     */
    private int cType;
    /**
     * A double, so totals of several prices need a tolerance or BigDecimal to avoid rounding
     * drift.
     */
    private double price;
    /**
     * joinNum, visitNum, readNum and favorNum are independent int counters, each 0 until set;
     * nothing here combines them.
     */
    private int joinNum;
    private int visitNum;
    private int readNum;
    private int favorNum;
    /**
     * An int, not a boolean; this class does not define which values mean followed.
     */
    private int followed;
    /**
     * Same int-as-flag form as followed, and 0 until set.
     */
    private int paid;
    /**
     * An int count, 0 until set.
     */
    private int gainCoin;
    /**
     * Separate from the progress values in MyCourseDetailBean; it is only what was set on this
     * row.
     */
    private int progress;
    /**
     * A preformatted string, so time arithmetic needs parsing first.
     */
    private String restTime;
    /**
     * Null unless set; only rows that reference a trainer carry one.
     */
    private TrainerBean trainer;
    /**
     * Null unless set; when present, duration and url come from ResourceBean.
     */
    private ResourceBean resource;
    /**
     * Null until set; ComponentsBean elements are stored as given.
     */
    private List<ComponentsBean> components;
    /**
     * Uses course.ChapterBean, a different class from MyCourseDetailBean's nested ChapterBean, so
     * the two cannot be used in place of each other.
     */
    private List<ChapterBean> chapters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroStr() {
        return introStr;
    }

    public void setIntroStr(String introStr) {
        this.introStr = introStr;
    }

    public int getChildSize() {
        return childSize;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getGainCoin() {
        return gainCoin;
    }

    public void setGainCoin(int gainCoin) {
        this.gainCoin = gainCoin;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public List<ComponentsBean> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsBean> components) {
        this.components = components;
    }

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }

    /**
     * Returns 0 for every row, whatever typeStatus holds.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
