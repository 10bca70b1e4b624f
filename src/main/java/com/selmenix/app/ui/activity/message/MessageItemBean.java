/*
 * Holds one push message as parsed fields: a type string, an alert value stored as an int, a
 * snapshot string and a payload. The payload has slots for a question, a user coupon, a live item
 * and an article. Each slot stays null unless it is set, so readers must check for null before
 * using one. The class only stores values and has no logic, so it accepts any combination of
 * filled slots.
 */
package com.selmenix.app.ui.activity.message;

import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.net.UserCouponBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;

/**
 * Description: 消息类型
 */
public class MessageItemBean {
    //type  alert是否提示
    private PayloadBean payload;
    /**
     * Type is a plain string, and nothing in this class links it to which payload slot is filled.
     */
    private String type;
    /**
     * Stored as an int rather than a boolean, and no range of values is enforced here.
     */
    private int alert;
    private String snapshot;

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public static class PayloadBean {
        private AskLearnListBean question;
        private UserCouponBean userCoupon;
        private LiveBean live;
        private ArticleBean article;

        public AskLearnListBean getQuestion() {
            return question;
        }

        public void setQuestion(AskLearnListBean question) {
            this.question = question;
        }

        public UserCouponBean getUserCoupon() {
            return userCoupon;
        }

        /**
         * The parameter has a different name from the field, but the setter assigns userCoupon.
         */
        public void setUserCoupon(UserCouponBean cheapTicketsBean) {
            this.userCoupon = cheapTicketsBean;
        }

        public LiveBean getLive() {
            return live;
        }

        public void setLive(LiveBean live) {
            this.live = live;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public void setArticle(ArticleBean article) {
            this.article = article;
        }
    }


}
