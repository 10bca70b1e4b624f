/*
 * Loads course data for the batch-download activity. getData fetches the public course details for
 * an id and getBuyData fetches the purchased-course detail for the same kind of id, and each
 * passes a successful response to its own setter on the activity given at construction. Both
 * requests go through the inherited addSubscription with an ApiCallback whose onSuccess checks the
 * response's error field first. Neither flow calls parserData or parserFailedMsg, so results reach
 * the activity only through these direct calls.
 */
package com.selmenix.app.prsenter.activity.listen;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;

import rx.Observable;

public class DownLoadActivityPresenter extends BasePresenter {

    private BatchDownLoadActivity mActivity;

    public DownLoadActivityPresenter(BatchDownLoadActivity activity){
        mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    public void getData(String id){
        Observable<CourseDetailBean> observable =   APIService.apiManager.getCourseDetails(id)  ;
        addSubscription(observable, new ApiCallback<CourseDetailBean>() {
            @Override
            public void onSuccess(CourseDetailBean info) {
                // A response carrying an error object is only printed to the console, and the
                // activity gets nothing. A null response fails this test and falls to the else
                // branch, so setData can receive null.
                if(info!=null&&info.getError()!=null){
                    System.out.println("请求失败---------------");
                }else {
                    mActivity.setData(info);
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

    public void getBuyData(String id) {
        Observable<MyCourseDetailBean> observable = APIService.apiManager.getMyCourseDetail(id);
        addSubscription(observable, new ApiCallback<MyCourseDetailBean>() {
            @Override
            public void onSuccess(MyCourseDetailBean info) {
                // The same check as in getData applies here: errors are printed only, and a null
                // response reaches setBuyData.
                if(info!=null&&info.getError()!=null){
                    System.out.println("请求失败---------------");
                }else {
                    mActivity.setBuyData(info);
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
