/*
 * Exchanges the given number of coins through postStoreExchangeCoin. A response with a non-null
 * error is shown as a toast and printed to the console. Otherwise the activity receives the
 * requested coin count. Transport failures and the finish callback are ignored.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.PointsActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class CoinExchangePresenter extends BasePresenter {

    private PointsActivity activity;

    public CoinExchangePresenter(PointsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reads msg.getError() without a null check; the only caller checks it first.
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    public void getData(int coin) {
        Observable<SuccessResp> observable = APIService.apiManager.postStoreExchangeCoin(coin);
        addSubscription(observable, new ApiCallback<SuccessResp>() {

            @Override
            public void onSuccess(SuccessResp info) {
                if(info != null && info.getError() != null){
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                }else {
                    // Passes the coin argument, not a value from the response. For example,
                    // calling getData(100) gives setData(100) whatever the server returns.
                    activity.setData(coin);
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
