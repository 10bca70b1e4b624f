/*
 * Loads the user's course tickets for MeMemberActivity. getData asks the API for one page of
 * tickets, starting at marker and holding up to limit items, and subscribes through
 * addSubscription. A successful reply that carries an error goes to parserFailedMsg, which shows
 * the server message in the activity. Any other reply, null included, goes to parserData, which
 * casts it to TicketsBean and hands it to the activity. Failures reported through onFailure reach
 * the activity's onFailedMsg directly.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.TicketsBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.MeMemberActivity;

import rx.Observable;

/**
 * 我的会员（课程门票）
 */

public class MeMemberActivityPresenter extends BasePresenter {
    /**
     * The activity that receives all results; it is set once in the constructor.
     */
    MeMemberActivity activity;

    public MeMemberActivityPresenter(MeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reads getError() without a null check; getData only reaches this method when the error
        // is non-null.
        activity.onFailedMsg(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        activity.setData((TicketsBean) data);
    }

    /**
     * 获取门票列表
     */
    public void getData(String marker, int limit) {
        Observable<TicketsBean> observable = APIService.apiManager.postCourseTickets(marker, limit);
        addSubscription(observable, new ApiCallback<TicketsBean>() {
            @Override
            public void onSuccess(TicketsBean info) {
                // A reply can arrive in onSuccess and still carry a server error, so the error
                // part decides which handler runs; a null reply goes to parserData.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // These failures skip parserFailedMsg, and their message goes straight to the
                // activity.
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
