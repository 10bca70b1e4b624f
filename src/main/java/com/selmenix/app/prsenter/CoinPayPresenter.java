/*
 * Buys a question by id through getQuesBuy. On success, it hands the response and the caller's
 * coin amount to CoinPayModule.buyCourse. parserFailedMsg is empty, so an error response only
 * writes a log line. Transport failures and the finish callback are ignored.
 */
package com.selmenix.app.prsenter;

import android.util.Log;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.module.CoinPayModule;

import rx.Observable;

public class CoinPayPresenter extends BasePresenter{

    private CoinPayModule coinPayModule;
    private int mPosition;
    public CoinPayPresenter(CoinPayModule coinPayModule) {
        this.coinPayModule = coinPayModule;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    public void getQuesBuy(String id, int coin) {
        // Only id is sent to the API; coin stays in the callback and is passed along on success.
        Observable<QuestionBuyBean> observable = APIService.apiManager.getQuesBuy(id);
        addSubscription(observable, new ApiCallback<QuestionBuyBean>() {
            @Override
            public void onSuccess(QuestionBuyBean info) {
                if(info != null && info.getError() != null){
                    // This call does nothing, because parserFailedMsg is empty in this class.
                    parserFailedMsg(info);
                    Log.i("--------------","数据请求失败");
                }else {
                    coinPayModule.buyCourse(info,coin);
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
