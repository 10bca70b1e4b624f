/*
 * Submits a question to a teacher, sets following of that teacher, and fetches a free-question
 * value, reporting each result to PutQuesDialogFragment. Each method posts a request via
 * addSubscription and checks the response's error object first, showing it as a toast. Only the
 * question submission goes through parserData. The coin amount from that call is kept in coast so
 * parserData can pass it back with the saved question.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.teacher_detail.TeacherCommitQuestionBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;

import rx.Observable;

/**
 * 注释：用于提交问题的presenter
 */
public class PutQuesFragmentPresenter extends BasePresenter {
    private PutQuesDialogFragment fragment;
    private int position;
    /**
     * Coin amount of the last submitted question. It is set before the request so that parserData
     * can pass it to setPublishData.
     */
    private int coast;

    public PutQuesFragmentPresenter(PutQuesDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // The dialog fragment's getContext() is used as the toast's Context.
        ToastUtil.show(fragment.getContext(), msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        fragment.setPublishData(data, coast);
    }

    /**
     * privacy, coin and freeAsk are forwarded unchanged. For example, coin 20 is both sent and
     * remembered, and setPublishData later receives the bean plus 20.
     */
    public void getNetSavaQuestionData(String teacherId, String content, int privacy, int coin, int position, int freeAsk) {
        this.coast = coin;
        this.position = position;
        Observable<TeacherCommitQuestionBean> observable = APIService.apiManager.getSaveQuestion(teacherId, content, privacy, coin, freeAsk);
        addSubscription(observable, new ApiCallback<TeacherCommitQuestionBean>() {
            @Override
            public void onSuccess(TeacherCommitQuestionBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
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

    public void postAddAttentionData(String teacherId, int status, int position) {
        this.position = position;
        // status is sent as given; this method does not decide what each value means.
        Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(teacherId, status);
        addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {
            @Override
            public void onSuccess(BaseSuccesStrBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    fragment.setAttention(info);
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

    public void getQuestionFree(String teacherId) {
        Observable<SuccessResp> observable = APIService.apiManager.getQuestionFree(teacherId);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // The result string must be a base-10 integer: "3" becomes 3, while a
                    // non-numeric or null result makes Integer.parseInt throw
                    // NumberFormatException.
                    fragment.setQusFree(Integer.parseInt(info.getResult()));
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
