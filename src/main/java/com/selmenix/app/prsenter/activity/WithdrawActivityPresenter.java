/*
 * Presenter for the withdraw screen that submits a withdrawal request for a number of coins. A
 * response with its error set toasts the server message and writes an info log line. Otherwise the
 * whole response goes to withdrawActivity.setNoteData. Transport failures are ignored.
 */
package com.selmenix.app.prsenter.activity;

import android.util.Log;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.WithdrawActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class WithdrawActivityPresenter extends BasePresenter {

    private WithdrawActivity withdrawActivity;

    public WithdrawActivityPresenter(WithdrawActivity withdrawActivity){
        this.withdrawActivity = withdrawActivity;
    }


    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(withdrawActivity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        // Reached only from userWithdraw's success branch, so data is the ResponseInfo reply.
        withdrawActivity.setNoteData(data);
    }

    /**
     * 提现申请
     * @param coin 提现金币数
     */
    public void userWithdraw(int coin){
        // The reply is typed as the base ResponseInfo, so the same object serves both the error
        // check and setNoteData.
        Observable<ResponseInfo> observable = APIService.apiManager.userWithdraw(coin);
        addSubscription(observable, new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    // Logged after the toast, under the tag "===".
                    Log.i("===","数据请求失败");
                }else {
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
