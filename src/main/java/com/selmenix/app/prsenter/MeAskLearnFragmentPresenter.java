/*
 * Drives the question-and-answer screen of LearnAskFragment. Each public method starts one
 * APIService request through addSubscription and routes the reply back to the fragment. A reply
 * carrying an error goes to parserFailedMsg, which shows its message as a toast. Any other reply
 * goes either to parserData, which calls setData with the shared position field, or straight to a
 * dedicated fragment setter. Most methods store the caller's list position before subscribing, and
 * it is read only when the reply arrives. Transport failures and completion are not handled.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SearchTrainer;
import com.selmenix.app.bean.net.me_center.AskLearnBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.AskLearnMoreResp;
import com.selmenix.app.resp.AskLearnResp;
import com.selmenix.app.ui.fragment.home.LearnAskFragment;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class MeAskLearnFragmentPresenter extends BasePresenter {
    private LearnAskFragment learnAskFragment;
    /**
     * Index the fragment gets back through setData. Each request overwrites it, so a reply
     * delivers whatever value the most recent call stored, not necessarily the one its own call
     * set.
     */
    private int position;
    /**
     * Cost from the latest getQuesBuy call. The callback there forwards the captured parameter,
     * which holds the same value.
     */
    private int coast;

    public MeAskLearnFragmentPresenter(LearnAskFragment learnAskFragment) {
        this.learnAskFragment = learnAskFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reached only after the callers have checked that getError() is non-null. The fragment's
        // context is used for the toast.
        ToastUtil.show(learnAskFragment.getContext(), msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        // Used by every request except postLearnMoreData and getQuesBuy, which call their own
        // fragment setters instead.
        learnAskFragment.setData(data, position);
    }

    /**
     * 获取数据
     */
    public void postLearnAskData(int position) {
        this.position = position;
        // Takes no paging arguments, unlike the recommend requests below. position was stored just
        // before because the callback reads it later through parserData.
        final Observable<AskLearnResp> observable = APIService.apiManager.postQusFindHome();
        addSubscription(observable, new ApiCallback<AskLearnResp>() {


            @Override
            public void onSuccess(AskLearnResp info) {
                // A non-null error takes precedence. A null reply falls through to parserData, so
                // setData can receive null.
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

    /**
     * 获取想听更多
     */
    public void postLearnMoreData(String maker, int limit) {
        // Leaves position untouched: the paged recommend list goes to setMoreReLearn, not setData.
        final Observable<AskLearnMoreResp> observable = APIService.apiManager.postQusFindRecommend(maker, limit);
        addSubscription(observable, new ApiCallback<AskLearnMoreResp>() {
            @Override
            public void onSuccess(AskLearnMoreResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    learnAskFragment.setMoreReLearn(info);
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

    public void postAskLearnData(String maker, int limit, int position) {
        this.position = position;
        // Same endpoint as postLearnMoreData, but the result goes through setData together with
        // the given position.
        final Observable<AskLearnMoreResp> observable = APIService.apiManager.postQusFindRecommend(maker, limit);
        addSubscription(observable, new ApiCallback<AskLearnMoreResp>() {
            @Override
            public void onSuccess(AskLearnMoreResp info) {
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

    /**
     * 添加关注
     */
    public void postAddAttentionData(String teacherId, int status, int position) {

        this.position = position;
        // teacherId and status are sent unchanged to the trainer-follow endpoint, and an
        // error-free reply reaches setData with position.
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


    public void postSearchData(String content, String type, int position) {
        this.position = position;
        // content and type go to the trainer search endpoint. The reply arrives through the same
        // setData call as the other results, typed only as Base.
        final Observable<SearchTrainer> observable = APIService.apiManager.postDiscoverySearchTrainer(content, type);
        addSubscription(observable, new ApiCallback<SearchTrainer>() {

            @Override
            public void onSuccess(SearchTrainer info) {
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

    /**
     * 问题购买数据
     */
    public void getQuesBuy(String teacherId, int coast, final int position) {
        this.coast = coast;
        this.position = position;
        // Only teacherId is sent. coast is handed back to setBuyData with the reply, and position
        // is stored but this callback does not pass it on.
        final Observable<QuestionBuyBean> observable = APIService.apiManager.getQuesBuy(teacherId);
        addSubscription(observable, new ApiCallback<QuestionBuyBean>() {
            @Override
            public void onSuccess(QuestionBuyBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    learnAskFragment.setBuyData(info, coast);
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
