/*
 * Fetches the user's tickets page by page for MemberListActivity. getData passes marker and limit
 * to postCourseTickets and hands a reply without an error to the activity's setData. A reply with
 * an error goes to parserFailedMsg, which is empty, and transport failures are ignored, so the
 * activity hears nothing when a request fails.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.TicketsBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;

import rx.Observable;

/**
 * 我的会员卡
 */

public class MemberListActivityPresenter extends BasePresenter {
    MemberListActivity activity;

    public MemberListActivityPresenter(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {
        activity.setData(data);
    }

    public void getData(String marker, int limit) {
        final Observable<TicketsBean> observable = APIService.apiManager.postCourseTickets(marker, limit);
        addSubscription(observable, new ApiCallback<TicketsBean>() {
            @Override
            public void onSuccess(TicketsBean info) {
                // A null reply is not treated as an error and still reaches setData.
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
