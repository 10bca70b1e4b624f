/*
 * Loads a course's note data and submits notes through the shared API manager, routing each
 * response back to the CourseNoteActivity held since construction. Both requests pass through
 * addSubscription with a callback that treats a response carrying a non-null error as a failure
 * even though it arrived in onSuccess, so server-side errors become a toast instead of reaching
 * the view.
 */
package com.selmenix.app.prsenter.activity;

import android.util.Log;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.StudyLookBean;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.CourseNoteActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class CourseNotePresenter extends BasePresenter {

    private CourseNoteActivity courseNoteActivity;


    public CourseNotePresenter(CourseNoteActivity courseNoteActivity) {
           this.courseNoteActivity=courseNoteActivity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reads the error's message text, so it relies on getError() being non-null, which both
        // callers check first.
        ToastUtil.show(courseNoteActivity,msg.getError().getMsg());

    }

    @Override
    protected void parserData(Base data) {
        // The whole response object goes to the activity; postNoteData sends its StudyLookBean
        // here.
        courseNoteActivity.setNoteData(data);
    }

    public void postNoteData(String courseId){
        Observable<StudyLookBean> observable= APIService.apiManager.postNote(courseId);
        addSubscription(observable, new ApiCallback<StudyLookBean>() {
            @Override
            public void onSuccess(StudyLookBean info) {
                // A null info skips the error branch, so setNoteData can receive null.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    Log.i("===","数据请求失败");
                } else {
                    parserData(info);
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
    public void postCommitData(String chapterId,String partId,String items){
        Observable< SuccessResp> observable= APIService.apiManager.postNotes(chapterId,partId,items);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    Log.i("--------------","数据请求失败");
                } else {
                    // This toast takes a string resource and no activity context, unlike the error
                    // toasts.
                    ToastUtil.showShort(R.string.submit_success);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(courseNoteActivity,msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
