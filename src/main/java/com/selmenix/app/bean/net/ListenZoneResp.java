/*
 * Response for the audio zone page. result holds three independent lists: BannerBean entries and
 * two lists of CourseBean named freeAudioCourses and audioCourses. Each list is null until its
 * setter is called, so each section has to be checked on its own.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;

import java.util.List;

public class ListenZoneResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private List<BannerBean> banner;
        /**
         * Same element type as audioCourses; the two lists are kept apart only by which setter
         * receives them.
         */
        private List<CourseBean> freeAudioCourses;
        private List<CourseBean> audioCourses;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<CourseBean> getFreeAudioCourses() {
            return freeAudioCourses;
        }

        public void setFreeAudioCourses(List<CourseBean> freeAudioCourses) {
            this.freeAudioCourses = freeAudioCourses;
        }

        public List<CourseBean> getAudioCourses() {
            return audioCourses;
        }

        public void setAudioCourses(List<CourseBean> audioCourses) {
            this.audioCourses = audioCourses;
        }
    }
}
