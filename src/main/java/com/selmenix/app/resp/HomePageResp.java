/*
 * Response holder for the home page. Its result groups one list per home section: banners,
 * trainers, courses, questions, lives and free videos. ResultBean extends Base, so the whole
 * result can be handed to code that takes a Base, such as BasePresenter.parserData. Each section
 * is a plain field with a getter and a setter; nothing is copied, checked or given a default.
 */
package com.selmenix.app.resp;

import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.FreeVideosBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;

import java.util.List;

/**
 * 首页 GET discovery/home
 */
public class HomePageResp extends ResponseInfo {

    /**
     * Null until set; every section sits behind it, so a missing result means no section can be
     * read.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Keeps each section in its own list so each can be bound separately; a section that was never
     * set stays null rather than empty.
     */
    public static class ResultBean extends Base {

        private List<BannerBean> banner; //顶部轮播图
        /**
         * Held only as a list, so which image is the large one, the top-right one or the
         * bottom-right one is carried by position alone.
         */
        private List<BannerBean> banner2; //三张推广图：大图、右上、右下
        private List<BannerBean> banner4; //名师下方的推广图
        private List<TrainerBean> trainers; //名师
        /**
         * Uses the same CourseBean item type as latestCourses, so both sections can be shown with
         * the same item handling.
         */
        private List<CourseBean> freeAudioCourses; //免费轻听
        private List<CourseBean> latestCourses; //最新课程
        private List<AskLearnListBean> questions; //学问
        private List<LiveBean> lives; //直播
        private List<FreeVideosBean> freeVideos; //轻松一刻

        /**
         * Returns the stored list itself, so changes made through it show in this result.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<BannerBean> getBanner2() {
            return banner2;
        }

        public void setBanner2(List<BannerBean> banner2) {
            this.banner2 = banner2;
        }

        public List<BannerBean> getBanner4() {
            return banner4;
        }

        public void setBanner4(List<BannerBean> banner4) {
            this.banner4 = banner4;
        }

        public List<TrainerBean> getTrainers() {
            return trainers;
        }

        public void setTrainers(List<TrainerBean> trainers) {
            this.trainers = trainers;
        }

        public List<CourseBean> getFreeAudioCourses() {
            return freeAudioCourses;
        }

        public void setFreeAudioCourses(List<CourseBean> freeAudioCourses) {
            this.freeAudioCourses = freeAudioCourses;
        }

        public List<CourseBean> getLatestCourses() {
            return latestCourses;
        }

        public void setLatestCourses(List<CourseBean> latestCourses) {
            this.latestCourses = latestCourses;
        }

        public List<AskLearnListBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<AskLearnListBean> questions) {
            this.questions = questions;
        }

        public List<LiveBean> getLives() {
            return lives;
        }

        public void setLives(List<LiveBean> lives) {
            this.lives = lives;
        }

        public List<FreeVideosBean> getFreeVideos() {
            return freeVideos;
        }

        public void setFreeVideos(List<FreeVideosBean> freeVideos) {
            this.freeVideos = freeVideos;
        }
    }
}
