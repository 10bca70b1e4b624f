/*
 * Buys coins by posting a pay value together with a CourseWx object turned into JSON. A response
 * with a non-null error goes to activity.onFailedMsg. Any other response goes to onPostStoreBuy.
 * Transport failures and the finish callback are ignored.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.BuyCoinActivity;
import com.google.gson.Gson;

import rx.Observable;

public class BuyCoinActivityPresenter extends BasePresenter{
    private BuyCoinActivity activity;

    public BuyCoinActivityPresenter(BuyCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        activity.onFailedMsg(msg);
    }

    @Override
    protected void parserData(Base data) {

    }
    /**
     * pay is passed to the API unchanged.
     */
    public void postStoreBuy(int pay, CourseWx wx) {
        Gson gson = new Gson();
        // wx is sent as a JSON string built by Gson from the object's fields, not as separate
        // parameters.
        String wxJson = gson.toJson(wx);
        Observable<PurchaseByWx> observable = APIService.apiManager.postStorePayByWx(pay ,wxJson);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if(info != null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    // A null info also reaches this branch and is handed to the activity.
                    activity.onPostStoreBuy(info);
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
