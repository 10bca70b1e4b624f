/*
 * Loads a course detail and sends a trainer-follow change for a ListenDetailFragment, then hands
 * each parsed response back to that fragment. Each public method builds an RxJava Observable from
 * APIService.apiManager and registers it with an ApiCallback through addSubscription from
 * BasePresenter. The response handling in both methods follows one rule: a non-null response with
 * a non-null error is not delivered to the fragment, and anything else is delivered. The
 * base-class hooks are left empty, and network failures get no reaction here.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.coursedetail.ListenDetailFragment;

import rx.Observable;

public class ListenDetailFragmentPresenter extends BasePresenter {

    /**
     * The fragment that receives results. It is set once in the constructor and read in every
     * success callback.
     */
    private ListenDetailFragment mCourseDetailFragment;

    public ListenDetailFragmentPresenter(ListenDetailFragment courseDetailFragment) {
        mCourseDetailFragment = courseDetailFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * Fetches the course with the given id and passes it to the fragment's setData. A null
     * response fails the error check, so setData also receives null.
     */
    public void getData(String id){
        Observable<CourseDetailBean> observable = APIService.apiManager.getCourseDetails(id);
        addSubscription(observable, new ApiCallback<CourseDetailBean>() {
            @Override
            public void onSuccess(CourseDetailBean info) {
                // On a server-reported error, only a fixed line is printed to standard output.
                // parserFailedMsg is not called here, unlike in postTrainerFollow.
                if (info != null && info.getError() != null) {
                    System.out.println("请求失败---------------");
                } else {
                    mCourseDetailFragment.setData(info);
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
     * Sends the follow status for the given teacher id. The status int is passed to the API
     * unchanged, and the response goes to the fragment's onTrainerFollow.
     */
    public void postTrainerFollow(String teacherId, int status) {
        Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(teacherId, status);
        addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {
            @Override
            public void onSuccess(BaseSuccesStrBean info) {
                // An error response goes to parserFailedMsg, which is empty here, and a line is
                // printed. Nothing reaches the fragment in that case.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                } else {
                    mCourseDetailFragment.onTrainerFollow(info);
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
