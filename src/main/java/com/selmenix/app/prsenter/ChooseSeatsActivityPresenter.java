/*
 * Confirms a seat purchase by sending the fields of a PurchaseWx to postComfirmBuy. Error
 * responses are shown as a toast of the error message. Successes go to activity.setData through
 * parserData. Transport failure messages go to activity.onFailedMsg.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.PurchaseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.ChooseSeatsActivity;
import com.selmenix.app.utils.ToastUtil;
import com.google.gson.Gson;

import rx.Observable;

public class ChooseSeatsActivityPresenter extends BasePresenter {
    private ChooseSeatsActivity activity;

    public ChooseSeatsActivityPresenter(ChooseSeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        activity.setData(data);
    }

    public void getData(PurchaseWx bean) {
        Gson gson = new Gson();
        // Of the bean's fields, only items and wx are turned into JSON strings; the course id,
        // sponsor id, credits and coupon ids are passed as they are.
        String items = gson.toJson(bean.getItems());
        String wx = gson.toJson(bean.getWx());
        Observable<PurchaseByWx> observable = APIService.apiManager.postComfirmBuy(bean.getCourseId(),items
        ,bean.getSponsorId(),wx,bean.getCredits(),bean.getCouponIds());
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if(info != null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    // parserData forwards the response to activity.setData.
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The raw failure string goes to the activity, separate from the toast used for
                // error responses.
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
