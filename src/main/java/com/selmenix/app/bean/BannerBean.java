/*
 * Holds one banner entry (action, group, id, image, payload, priority, title) and turns a tap on
 * it into navigation. jumpByAction switches on the action string to pick a target screen. For most
 * actions it parses payload as JSON and passes the value of its id key as an Intent extra, while
 * "link" hands payload straight to the web view as a URL. The "course" action is the only
 * asynchronous path: it fetches course details through BannerJumpNetData and opens a screen only
 * when that request reports success.
 */
package com.selmenix.app.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.module.BannerJumpNetData;
import com.selmenix.app.utils.JSONUtils;
import com.selmenix.app.vr_ijk_player.MD360PlayerActivity;

public class BannerBean {


    /**
     * action : url
     * group : 1
     * id : 1
     * img : aaaaaa
     * payload : bbbb
     * priority : 1
     * title : test
     */

    private String action;
    private String group;
    private int id;
    private String img;
    /**
     * Either a URL, for the link action, or JSON text whose id key names the target; which one is
     * decided by action.
     */
    private String payload;
    private int priority;
    private String title;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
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

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 根据 action 跳转到对应页面，payload 中带有目标 id 或链接地址
     */
    public void jumpByAction(final Context context) {
        // One id variable serves every case, and it is set only where payload is read as JSON;
        // context is captured by the course callback, which can run after this method has
        // returned.
        String id;
        Intent intent;
        // action must be non-null, because switching on a null String throws NullPointerException;
        // a value that matches no case starts nothing.
        switch (action) {
            case "link": {
                Bundle bundle = new Bundle();
                // For link, payload is the address itself, so it is not parsed as JSON.
                bundle.putString("com.selmenix.app.EXTRA_LOAD_URL", payload);
                bundle.putString("com.selmenix.app.EXTRA_LOAD_TITLE", "");
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            break;
            case "opartvr": {
                // The payload id is handed to the 360 player's own starter method rather than
                // built into an Intent here.
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                MD360PlayerActivity.startOpartVideo(context, id);
            }
            break;
            case "opartaudio": {
                //专属课音乐播放
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                intent = new Intent(context, MusicMp3Activity.class);
                // The audio screen gets the id only under the customer key.
                intent.putExtra("customer", id);
                context.startActivity(intent);
            }
            break;
            case "opartvideo": {
                // 专属课的视频播放
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                intent = new Intent(context, FlatVideoActivity.class);
                // The same id goes under both the customer and id keys; the opart case below
                // builds an identical Intent.
                intent.putExtra("customer", id);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
            break;
            case "article": {  //课程文章
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                intent = new Intent(context, ArticleDetailActivity.class);
                // Each target reads its own extra key, such as articleId here and liveId and
                // teacherId below, so a key must match what that screen reads.
                intent.putExtra("articleId", id);
                context.startActivity(intent);
            }
            break;
            case "opart": {  //累计学习

                // 累计学习的视频播放
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                intent = new Intent(context, FlatVideoActivity.class);
                intent.putExtra("customer", id);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
            break;
            case "course": { //课程
                // A new BannerJumpNetData is made per tap, and its listener is set before
                // getCourseDetails so the response has a receiver.
                BannerJumpNetData jumpModul = new BannerJumpNetData();
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                jumpModul.setIOnPayListener(new BannerJumpNetData.ICoinPayListener() {
                                                @Override
                                                public void updateMusicPlayerState(QuestionBuyBean bean, int costCoin) {
                                                }

                                                @Override
                                                public void IOnSuccess(CourseDetailBean course) {
                                                    // A course type of 1 opens the course detail screen;
                                                    // any other value opens the listen detail screen.
                                                    Intent intent = new Intent(context, course.getResult().getCourse().getCtype() == 1 ? CourseDetailActivity.class : ListenDetailActivity.class);
                                                    // The course id is turned into text and parsed back
                                                    // to an int, e.g. 42 becomes "42" and then 42; text
                                                    // that is not a whole number throws
                                                    // NumberFormatException.
                                                    intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", Integer.parseInt("" + course.getResult().getCourse().getId()));
                                                    context.startActivity(intent);

                                                }

                                                // Failure and the music-player callback both do
                                                // nothing, so a failed fetch leaves the current
                                                // screen in place.
                                                @Override
                                                public void IOnFailed() {
                                                }
                                            }
                );
                // Starts the request with the payload id; the screen opens later, only from
                // IOnSuccess.
                jumpModul.getCourseDetails(id);
            }
            break;
            case "question": {
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
            break;
            case "live": { //直播
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                intent = new Intent(context, LivePlayerActivity.class);
                intent.putExtra("liveId", id);
                context.startActivity(intent);
            }
            break;

            // The activity and wxlink actions are matched but start nothing.
            case "activity": {

            }
            break;
            case "trainer": {  //老师
                id = JSONUtils.getValue(JSONUtils.getJSONObject(payload), "id");
                intent = new Intent(context, TeacherStateActivity.class);
                intent.putExtra("teacherId", id);
                context.startActivity(intent);
            }
            break;
            case "wxlink": {

            }
            break;
        }
    }
}
