/*
 * Presenter for the audio course screen, holding the MusicMp3Activity it reports to. Each public
 * method builds one request through APIService.apiManager and hands the Observable to
 * addSubscription from BasePresenter. The answer comes back through an ApiCallback. A response
 * whose error object is set counts as failed and usually goes to parserFailedMsg, which toasts the
 * server message. Any other response is passed to a setter on the activity. Transport failures are
 * toasted only by the chapter and course detail requests; the other requests ignore them.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ChapterDetailBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.CoursePartResp;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class Mp3ActivityPresenter extends BasePresenter {
    /**
     * Set once in the constructor; every callback below writes its result into this screen.
     */
    private MusicMp3Activity activity;

    public Mp3ActivityPresenter(MusicMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Only reached after a caller has seen getError() as non-null, so reading the message here
        // relies on that check.
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }
    /**
     * Loads part detail for a marker as ChapterDetailBean and hands its result to setResourceData.
     */
    public void getChapterId(String marker) {
        Observable<ChapterDetailBean> observable = APIService.apiManager.postCourseChapterPartDetail(marker);
        addSubscription(observable, new ApiCallback<ChapterDetailBean>() {
            @Override
            public void onSuccess(ChapterDetailBean info) {
                if (info != null && info.getError() != null){
                    // 错误码1102不提示
                    if(info.getError().getCode()!=1102){
                        parserFailedMsg(info);
                    }
                }else {
                    activity.setResourceData(info.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity,msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * cancel is final so the anonymous callback can read it. On success it is echoed unchanged to
     * setCollection, so the activity learns which way the toggle went without reading the reply.
     */
    public void getCourseCollect(int rtype,String rid,final int cancel) {
        Observable<SuccessResp> observable = APIService.apiManager.getCourseCollect(rtype,rid,cancel);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    activity.setCollection(cancel);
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
     * Removes entries named by the ids string and tells the activity through removeCollecTion once
     * the server reports no error.
     */
    public void removeItem(String ids) {
        Observable<SuccessResp> observable = APIService.apiManager.getCourseRemove(ids);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                }else {
                    activity.removeCollecTion();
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
     * Here an error response is only printed to standard output: no toast, and the activity is not
     * updated. A transport failure is still toasted.
     */
    public void getCourseDetail(String id) {
        Observable<CourseDetailBean> observable = APIService.apiManager.getCourseDetails(id);
        addSubscription(observable, new ApiCallback<CourseDetailBean>() {
            @Override
            public void onSuccess(CourseDetailBean info) {
                if (info != null && info.getError() != null){
                    System.out.println("请求失败---------------");
                }else {
                    activity.setCourseDetail(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity,msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Calls the same endpoint name as getChapterId, but with a second argument of 1 and typed as
     * CoursePartResp. Its result goes to setChapterData instead of setResourceData.
     */
    public void getResuose(String marker) {
        Observable<CoursePartResp> observable = APIService.apiManager.postCourseChapterPartDetail(marker,1);
        addSubscription(observable, new ApiCallback<CoursePartResp>() {
            @Override
            public void onSuccess(CoursePartResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    activity.setChapterData(info.getResult());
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
