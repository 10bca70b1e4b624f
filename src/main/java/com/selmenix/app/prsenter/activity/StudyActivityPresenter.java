/*
 * Presenter for the study screen. It loads a study record by id and submits exercise answers for a
 * chapter part. Both requests check the response the same way. A response with its error set shows
 * the server message as a short toast through parserFailedMsg. Otherwise the load passes the whole
 * response to activity.setData, and the submit shows a fixed success string. Transport failures
 * are not shown for either request.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.StudyLookBean;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.StudyActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class StudyActivityPresenter extends BasePresenter {

    StudyActivity activity;
    public StudyActivityPresenter(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Uses the context-free showShort overload, so the toast does not depend on the activity
        // field.
        ToastUtil.showShort(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        activity.setData(data);
    }

    /**
     * Fetches the StudyLookBean for an id. A clean reply is handed whole to parserData, which
     * calls activity.setData.
     */
    public void postStudyData(String id) {
        Observable<StudyLookBean> observable = APIService.apiManager.postStudy(id);
        addSubscription(observable, new ApiCallback<StudyLookBean>() {
            @Override
            public void onSuccess(StudyLookBean info) {
                if (info!=null&&info.getError()!=null) {
                    parserFailedMsg(info);
                }else {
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
    /**
     * Sends the answers string for chapterId and partId as given. No data returns to the activity:
     * success only triggers the submit_success toast.
     */
    public void postCommitData(String chapterId, String partId, String answers) {
        Observable<SuccessResp> observable = APIService.apiManager.postExercises(chapterId,partId,answers);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info !=null&& info.getError()!=null){
                    parserFailedMsg(info);
                }else {
                    ToastUtil.showShort(R.string.submit_success);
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
