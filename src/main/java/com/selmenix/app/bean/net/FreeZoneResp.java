/*
 * Response wrapper whose result groups one banner list with four course lists typed as
 * VideoCourseBean. Callers read getResult() and then the list they need. Nothing here fills in
 * defaults, so a missing result or list comes back as null, and each getter returns the stored
 * list itself.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.VideoCourseBean;

import java.util.List;

public class FreeZoneResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing FreeZoneResp instance.
     */
    public static class ResultBean {

        /**
         * The audio, video and VR lists share the VideoCourseBean element type; only the field
         * they sit in tells them apart.
         */
        private List<VideoCourseBean> audioRecommendations;

        /**
         * The only list here with a different element type.
         */
        private List<BannerBean> banner;

        /**
         * General list, held apart from the three typed lists.
         */
        private List<VideoCourseBean> recommendations;

        private List<VideoCourseBean> videoRecommendations;

        private List<VideoCourseBean> vrRecommendations;

        public List<VideoCourseBean> getAudioRecommendations() {
            return audioRecommendations;
        }

        public void setAudioRecommendations(List<VideoCourseBean> audioRecommendations) {
            this.audioRecommendations = audioRecommendations;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<VideoCourseBean> getRecommendations() {
            return recommendations;
        }

        public void setRecommendations(List<VideoCourseBean> recommendations) {
            this.recommendations = recommendations;
        }

        public List<VideoCourseBean> getVideoRecommendations() {
            return videoRecommendations;
        }

        public void setVideoRecommendations(List<VideoCourseBean> videoRecommendations) {
            this.videoRecommendations = videoRecommendations;
        }

        public List<VideoCourseBean> getVrRecommendations() {
            return vrRecommendations;
        }

        public void setVrRecommendations(List<VideoCourseBean> vrRecommendations) {
            this.vrRecommendations = vrRecommendations;
        }

    }
}
