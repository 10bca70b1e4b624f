package com.selmenix.app.prsenter.activity.listen;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SpecialOrderResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.listen_area.SpecialOrderMoreActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class SpeOrderMoreActivityPresenter extends BasePresenter {
    private SpecialOrderMoreActivity activity;

    public SpeOrderMoreActivityPresenter(SpecialOrderMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(activity, msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
    }

    public void getSpecialOrderList(String marker, int limit) {
        Observable<SpecialOrderResp> observable = APIService.apiManager.getSpecialOrderList(marker, limit);
        addSubscription(observable, new ApiCallback<SpecialOrderResp>() {
            @Override
            public void onSuccess(SpecialOrderResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // The whole result is passed on, not just its list as
                    // FreeListenListFragmentPresenter does for the same endpoint.
                    activity.setSpecialOrder(info.getResult());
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
