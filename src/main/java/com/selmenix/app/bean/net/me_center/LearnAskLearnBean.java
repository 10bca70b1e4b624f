/*
 * Bundles three parts of one response on top of ResponseInfo: a RecommendationsBean, a list of
 * BannerBean and a list of TrainerBean, each with a getter and setter.
 */
package com.selmenix.app.bean.net.me_center;

import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.RecommendationsBean;
import com.selmenix.app.bean.net.ResponseInfo;

import java.util.List;

public class LearnAskLearnBean extends ResponseInfo {
    private RecommendationsBean recommendations;
    /**
     * The list setters store the given reference with no copy or null check, so callers share the
     * same list instance that was set.
     */
    private List<BannerBean> banner;
    private List<TrainerBean> trainers;

    public RecommendationsBean getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(RecommendationsBean recommendations) {
        this.recommendations = recommendations;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<TrainerBean> getTrainers() {
        return trainers;
    }

    public void setTrainers(List<TrainerBean> trainers) {
        this.trainers = trainers;
    }
}
