/*
 * Links content to a TrainerBean, a UserBean and a ResourceBean, alongside integer counters and
 * flags and three time strings, all held in plain accessors with no checks or conversions.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.UserBean;

/**
 * 学问（问答）条目
 */
public class AskLearnListBean extends Base {

    /**
     * The id is a String here, while UserBean and SeatsBean use int ids, so ids from these types
     * can't be compared directly.
     */
    private String id;
    private String content;
    /**
     * trainer, user and resource may each be null when absent, so readers check them before
     * dereferencing.
     */
    private TrainerBean trainer;
    private UserBean user;
    private ResourceBean resource;
    /**
     * gainCoin and coin are separate ints, and nothing here keeps any relation between them.
     */
    private int gainCoin;
    private int coin;
    /**
     * paid and favored are ints rather than booleans, and they default to 0 when missing, the same
     * as a 0 that is actually sent.
     */
    private int paid;
    /**
     * An int with no range check; any value that is set is returned as it is.
     */
    private int progress;
    private int favored;
    /**
     * These counts default to 0 when absent and are never incremented here.
     */
    private int favorNum;
    private int readNum;
    /**
     * replyAt, createdAt and restTime are kept as raw strings and never parsed here.
     */
    private String replyAt;
    private String createdAt;
    private String restTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public int getGainCoin() {
        return gainCoin;
    }

    public void setGainCoin(int gainCoin) {
        this.gainCoin = gainCoin;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getFavored() {
        return favored;
    }

    public void setFavored(int favored) {
        this.favored = favored;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getReplyAt() {
        return replyAt;
    }

    public void setReplyAt(String replyAt) {
        this.replyAt = replyAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }
}
