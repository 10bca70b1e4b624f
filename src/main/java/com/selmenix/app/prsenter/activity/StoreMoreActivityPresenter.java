/*
 * Requests course lists for a tag on behalf of StoreMoreActivity and hands each outcome back to
 * it. The two getListData overloads differ only in whether a marker is sent and which activity
 * callback gets the data. Each subscribes through addSubscription. A response holding an error
 * object, or a failed request, is reported through the activity's onFailedMsg.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseListResp;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.StoreMoreActivity;

import rx.Observable;

/**
 * 商店分类数据请求
 */

public class StoreMoreActivityPresenter extends BasePresenter{


    /**
     * Receiver of every result; fixed at construction and used for all callbacks.
     */
    StoreMoreActivity storeMoreActivity;

    public StoreMoreActivityPresenter(StoreMoreActivity storeMoreActivity){
        this.storeMoreActivity = storeMoreActivity;
    }



    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }
    /**
     * Loads a list by tag id and count; on success the data goes to onCourseListResp.
     */
    public void getListData(String id,int count){
        Observable<CourseListResp> observable = APIService.apiManager.getCourseByTag(id,count);
        addSubscription(observable, new ApiCallback<CourseListResp>() {
            @Override
            public void onSuccess(CourseListResp info) {
                // A successful call can still carry an error object, which is routed as a failure;
                // a null info skips this test and is passed on as data.
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {
                    onCourseListResp(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                onFailedMsg(msg);
            }

            // Nothing runs on completion, so any loading indicator must be cleared by the
            // activity's own handlers.
            @Override
            public void onFinish() {

            }
        });


    }


    /**
     * Same flow with a marker added, but successes go to onCourseListMoreResp, letting the
     * activity tell this load apart from the first one.
     */
    public void getListData(String id, String marker, int count) {
        Observable<CourseListResp> observable = APIService.apiManager.getCourseByTag(id,marker,count);
        addSubscription(observable, new ApiCallback<CourseListResp>() {
            @Override
            public void onSuccess(CourseListResp info) {
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {
                    onCourseListMoreResp(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void onFailedMsg(String msg){
        storeMoreActivity.onFailedMsg(msg);
    }

    private void onCourseListResp(CourseListResp info){
        storeMoreActivity.onCourseListResp(info);
    }
    private void onCourseListMoreResp(CourseListResp info){
        storeMoreActivity.onCourseListMoreResp(info);
    }

}
