/*
 * Requests one page of free course parts for a DiscoverMoreActivity, selected by type, marker and
 * limit. A non-error reply is passed to the activity's setData. Error replies and transport
 * failures do not reach the activity.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.FreeMoreCourseOpartBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.DiscoverMoreActivity;

import rx.Observable;

public class DiscoverMoreActivityPresenter extends BasePresenter {

   private DiscoverMoreActivity mActivity;

    public DiscoverMoreActivityPresenter(DiscoverMoreActivity activity) {
        this.mActivity=activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }
    public void getData(int type, String marker, int limit){
        Observable<FreeMoreCourseOpartBean> observable= APIService.apiManager.postFreeParts(type, marker, limit);
        addSubscription(observable, new ApiCallback<FreeMoreCourseOpartBean>() {
            @Override
            public void onSuccess(FreeMoreCourseOpartBean info) {
                // An error reply is only printed to standard output, so the activity is not told
                // that the request failed.
                if (info != null && info.getError() != null) {
                    System.out.println("请求失败---------------");
                } else {
                    mActivity.setData(info);
                }
            }

            // Failures are ignored as well, so a page that never loads leaves the activity waiting
            // with no callback.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
