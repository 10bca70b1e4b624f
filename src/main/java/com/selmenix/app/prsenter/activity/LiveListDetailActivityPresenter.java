/*
 * Loads one course's detail by id for a VedioCourseDeActivity. A reply with an error object sends
 * its message to setFailedData. Any other reply, null included, goes to setData.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;

import rx.Observable;

public class LiveListDetailActivityPresenter extends BasePresenter {
    private VedioCourseDeActivity vedioCourseDeActivity;

    public LiveListDetailActivityPresenter(VedioCourseDeActivity vedioCourseDeActivity) {
        this.vedioCourseDeActivity = vedioCourseDeActivity;
    }

    /**
     * This is only reached with a reply whose error object is non-null, so the message lookup does
     * not start from a null error.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        vedioCourseDeActivity.setFailedData(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        vedioCourseDeActivity.setData(data);
    }

    public void getNetData(String id){
        Observable<MyCourseDetailBean> observable= APIService.apiManager.getMyCourseDetail(id);
        addSubscription(observable, new ApiCallback<MyCourseDetailBean>() {
            @Override
            public void onSuccess(MyCourseDetailBean info) {
                if (info != null && info.getError() != null) {
                   parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            // Transport failures are not forwarded, so setFailedData only covers errors the server
            // reports.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
