package com.selmenix.app.prsenter.activity.listen;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseListResp;
import com.selmenix.app.bean.net.ListenZoneResp;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.listen_area.FreeListenListActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class FreeListenListActivityPresenter extends BasePresenter {

    private FreeListenListActivity activity;
    public FreeListenListActivityPresenter(FreeListenListActivity activity){
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // In this class this method is reached only after getError() was checked as non-null, so
        // getMsg always has an error object to read.
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        activity.setFreeData(data);
    }

    /**
     * marker and limit are passed unchanged to the API. The presenter keeps no paging state
     * between calls, so the caller supplies both values on every request.
     */
    public void getFreeListenList(String marker, int limit){
        Observable<CourseListResp> observable = APIService.apiManager.getFreeListenList(marker,limit);
        addSubscription(observable, new ApiCallback<CourseListResp>() {
            @Override
            public void onSuccess(CourseListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getListenAreaHome() {
        Observable<ListenZoneResp> observable = APIService.apiManager.getListenAreaHome();
        addSubscription(observable, new ApiCallback<ListenZoneResp>() {
            @Override
            public void onSuccess(ListenZoneResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // This bypasses parserData so the home-zone response reaches its own activity
                    // callback rather than setFreeData.
                    activity.getListenAreaHomeSuccess(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
