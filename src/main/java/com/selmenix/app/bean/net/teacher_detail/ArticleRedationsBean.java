/*
 * Stores one related article with an id, a title, a visit count, a TrainerBean and a body given as
 * an ordered list of ComponentsBean items. It only holds these values and adds nothing to Base.
 */
package com.selmenix.app.bean.net.teacher_detail;

import com.selmenix.app.bean.ComponentsBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;

import java.util.List;

/**
 * 文章详情页的相关推荐文章
 */
public class ArticleRedationsBean extends Base {

    private String id;
    private String title;
    /**
     * Visit count as an int, 0 when absent.
     */
    private int visitNum;
    private TrainerBean trainer;
    /**
     * Components keep the order they are given in, and the setter keeps the caller's list
     * reference.
     */
    private List<ComponentsBean> components;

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

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public List<ComponentsBean> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsBean> components) {
        this.components = components;
    }
}
