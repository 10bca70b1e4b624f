/*
 * Loads the user's own questions and bought questions for MeAskQuesFragment, and sends a
 * follow-status change. Each request stores a list position and, on a reply without an error,
 * passes the reply to the fragment's setData along with that position. All three requests share
 * the same position field and the same callback shape. Server-reported errors go to an empty
 * parserFailedMsg and transport failures to empty onFailure handlers, so neither reaches the
 * fragment.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.MeAskListenBean;
import com.selmenix.app.bean.net.me_center.MeAskQuesBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.me_center.MeAskQuesFragment;

import rx.Observable;

public class MeAskQuesFragmentPresenter extends BasePresenter {
    private MeAskQuesFragment learnAskFragment;
    /**
     * Overwritten by each request and read when a reply arrives, so overlapping requests see the
     * last stored value.
     */
    private int position;

    public MeAskQuesFragmentPresenter(MeAskQuesFragment learnAskFragment) {
        this.learnAskFragment = learnAskFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
    }

    @Override
    protected void parserData(Base data) {
        learnAskFragment.setData(data, position);
    }



    public void postAskQuesData(String maker, int limit, int position) {
        this.position = position;
        // maker and limit are passed through unchanged as paging arguments.
        final Observable<MeAskQuesBean> observable = APIService.apiManager.getQusFindMyQuestions(maker, limit);
        addSubscription(observable, new ApiCallback<MeAskQuesBean>() {
            @Override
            public void onSuccess(MeAskQuesBean info) {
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

    public void postAskListenData(String maker, int limit, int position) {
        this.position = position;
        // Same flow as postAskQuesData but against the bought-questions endpoint, so the fragment
        // gets a MeAskListenBean instead.
        final Observable<MeAskListenBean> observable = APIService.apiManager.getQusFindBoughtQuestions(maker, limit);
        addSubscription(observable, new ApiCallback<MeAskListenBean>() {
            @Override
            public void onSuccess(MeAskListenBean info) {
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
    //删除
    public void postDelete(String teacherId, int status, int position) {

        this.position = position;
        // Sends teacherId and status to the trainer-follow endpoint, the same call
        // MyAttentionFragmentPresenter makes. A reply without an error reaches setData with
        // position.
        final Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(teacherId, status);
        addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {

            @Override
            public void onSuccess(BaseSuccesStrBean info) {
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
}
