/*
 * Presenter for the video player. Two requests resolve a play URL and one reports playback
 * progress. Any response with its error set goes to parserFailedMsg, which passes the server
 * message to activity.setFailed rather than showing a toast. Both URL requests reduce a clean
 * reply to a single string before calling activity.setChapterData, so the player receives only a
 * URL or an empty string. Transport failures are ignored by all three requests.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseOpartBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.CoursePartResp;
import com.selmenix.app.vr_ijk_player.VideoPlayerActivity;

import rx.Observable;

public class VRActivityPresenter extends BasePresenter {

    private VideoPlayerActivity activity;

    public VRActivityPresenter(VideoPlayerActivity activity){
        this.activity = activity;
    }
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Failure text goes to the player screen, which decides how to show it.
        activity.setFailed(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }


    /**
     * 获取视频播放地址
     */
    public void postCourseOpart(String partId) {
        Observable<CourseOpartBean> observable = APIService.apiManager.postCourseOpart(partId);
        addSubscription(observable, new ApiCallback<CourseOpartBean>() {
            @Override
            public void onSuccess(CourseOpartBean info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    // Falls back in two steps. A null result gives "", a result with a null
                    // resource also gives "", and otherwise the resource URL is passed.
                    activity.setChapterData(info.getResult()==null?"":info.getResult().getResource()==null?"":info.getResult().getResource().getUrl());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取视频播放地址
     * @param marker    章节ID
     */
    public void getChapterId(String marker) {
        // Uses the same endpoint and argument 1 as the audio presenter's part request. The reply
        // is then reduced to a URL exactly as in postCourseOpart.
        Observable<CoursePartResp> observable = APIService.apiManager.postCourseChapterPartDetail(marker,1);
        addSubscription(observable, new ApiCallback<CoursePartResp>() {
            @Override
            public void onSuccess(CoursePartResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    activity.setChapterData(info.getResult()==null?"":info.getResult().getResource()==null?"":info.getResult().getResource().getUrl());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 上报播放进度
     */
    public void postReportProgress(int rType, String rId, int duration, int progress) {
        // rType, rId, duration and progress are sent as given. A clean reply is ignored, and only
        // a server error reaches the activity through setFailed.
        Observable<SuccessResp> observable = APIService.apiManager.postReportLearning(rType,rId,duration,progress);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info!=null&&info.getError()!=null){
                    parserFailedMsg(info);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
