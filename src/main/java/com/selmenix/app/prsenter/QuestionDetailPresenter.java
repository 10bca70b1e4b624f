/*
 * Drives the question detail screen: each public method builds one request through
 * APIService.apiManager and hands it to addSubscription with a callback. Each reply goes back to
 * the QuestionDetailActivity given at construction. A reply whose error object is non-null goes to
 * parserFailedMsg, which shows the error text as a toast. Any other reply goes to a setter on the
 * screen: through parserData for the detail itself, or directly for the favor, follow and
 * related-content results. The four requests share only the activity reference, so callers may
 * issue them in any order.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.QuestionDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.WorthListenResp;
import com.selmenix.app.bean.net.teacher_detail.TeacherFavorBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class QuestionDetailPresenter extends BasePresenter{

    /**
     * Set once in the constructor and never reassigned; every success and error path in this class
     * reports to it.
     */
    private QuestionDetailActivity activity;

    public QuestionDetailPresenter(QuestionDetailActivity activity){
        this.activity=activity;
    }

    /**
     * Called only from the onSuccess branches below, after getError() was checked non-null, so the
     * chained getMsg() call always has an error object to read.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        //请求失败
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        // The detail reply reaches the screen only through this hook, so the activity receives the
        // QuestionDetailBean typed as Base.
        activity.setData(data);
    }


    public void getData(String id) {
        // The question id is passed unchanged to postQuestionDetail.
        Observable<QuestionDetailBean> body = APIService.apiManager.postQuestionDetail(id);
        addSubscription(body, new ApiCallback<QuestionDetailBean>() {
            @Override
            public void onSuccess(QuestionDetailBean model) {
                // A reply with an error object counts as failed; a null reply fails this test and
                // is passed on to parserData as null.
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    parserData(model);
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
     * Sends a favor change for the question, with cancle forwarded to the server as given. The
     * result skips parserData and goes straight to setFavor.
     */
    public void postFavorData(String id, final int cancle) {
        Observable<TeacherFavorBean> body = APIService.apiManager.postQuestionFavor(id, cancle);
        addSubscription(body, new ApiCallback<TeacherFavorBean>() {
            @Override
            public void onSuccess(TeacherFavorBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    activity.setFavor(model);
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
     * Sends the teacher id and status to postTrainerFollow. On success the raw reply is handed to
     * setAddAttention.
     */
    public void postAddAttentionData(String teacherId, final int status) {
        Observable<BaseSuccesStrBean> body = APIService.apiManager.postTrainerFollow(teacherId, status);
        addSubscription(body, new ApiCallback<BaseSuccesStrBean>() {
            @Override
            public void onSuccess(BaseSuccesStrBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    activity.setAddAttention(model);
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
     * Asks postFindRelevant for content related to this question id; a reply without an error goes
     * to setWorthListen.
     */
    public void postWorthListenData(String questionId) {
        Observable<WorthListenResp> body = APIService.apiManager.postFindRelevant(questionId);
        addSubscription(body, new ApiCallback<WorthListenResp>() {
            @Override
            public void onSuccess(WorthListenResp model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                  activity.setWorthListen(model);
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
