/*
 * Loads the detail of a stored present and requests the code for donating it, reporting both to
 * DonateDetailActivity. Each request sends the present id as a one-entry map under the key
 * presentId and runs through addSubscription. Server-side errors are toasted through
 * parserFailedMsg; transport failures are dropped without telling the activity.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.DonateDetailResp;
import com.selmenix.app.resp.SendPresentResp;
import com.selmenix.app.ui.activity.me_center.DonateDetailActivity;
import com.selmenix.app.utils.ToastUtil;

import java.util.HashMap;

import rx.Observable;

public class DonateDetailActivityPresenter extends BasePresenter {

    private DonateDetailActivity mActivity;

    public DonateDetailActivityPresenter(DonateDetailActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(mActivity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }


    public void getStorePresent(String id){
        // The endpoint takes a map of parameters, so the id is wrapped under presentId;
        // getDonateCode builds the same map.
        HashMap<String, String> map = new HashMap<>();
        map.put("presentId",id);
        Observable<DonateDetailResp> observable =  APIService.apiManager.getStorePresent(map);
        addSubscription(observable, new ApiCallback<DonateDetailResp>() {
            @Override
            public void onSuccess(DonateDetailResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    return;
                }
                // Only the result part of the response reaches OnDetail.
                mActivity.OnDetail(info.getResult());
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
     * Uses the same presentId map as getStorePresent but calls getStoreSendPresent, passing its
     * result to getDonteInfo.
     */
    public void getDonateCode(String id){
        HashMap<String, String> map = new HashMap<>();
        map.put("presentId",id);
        Observable<SendPresentResp> observable =  APIService.apiManager.getStoreSendPresent(map);
        addSubscription(observable, new ApiCallback<SendPresentResp>() {
            @Override
            public void onSuccess(SendPresentResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                    return;
                }
                mActivity.getDonteInfo(info.getResult());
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
