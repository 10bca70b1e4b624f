/*
 * Loads the courses correlated with a course part and hands the whole response bean to
 * CorrelationCourseFragment. A single request goes through addSubscription; both parserFailedMsg
 * and parserData are empty, so a server error or a transport failure leaves the fragment without
 * any callback.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.teacher_detail.CorrelationCourseBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.coursedetail.CorrelationCourseFragment;

import rx.Observable;

public class CorrelationCourseFragmentPresenter  extends BasePresenter {
    private CorrelationCourseFragment mCorrelationCourseFragment;

    public CorrelationCourseFragmentPresenter(CorrelationCourseFragment correlationCourseFragment) {
        mCorrelationCourseFragment = correlationCourseFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * courseId, partId and limit are forwarded unchanged to getCorrelations.
     */
    public void getData(String courseId,String partId,int limit){
        Observable<CorrelationCourseBean> observable =  APIService.apiManager.getCorrelations(courseId,partId,limit);
        addSubscription(observable, new ApiCallback<CorrelationCourseBean>() {
            @Override
            public void onSuccess(CorrelationCourseBean info) {
                // When the body carries an error the method only prints to standard output and
                // returns, so setData is called only for a response without an error.
                if (info != null && info.getError() != null){
                    System.out.println("请求失败---------------");
                    return;
                }
                mCorrelationCourseFragment.setData(info);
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
