/*
 * Loads one order's detail and starts a Wx payment for MyOrderDetailActivity. Each method builds
 * an Observable from APIService.apiManager, subscribes it via addSubscription, and splits the
 * response. An error object becomes a toast through parserFailedMsg; otherwise the activity
 * receives the bean. Neither path calls parserData, because both callbacks talk to the activity
 * directly.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.OrderDetailBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity;
import com.selmenix.app.utils.ToastUtil;
import com.google.gson.Gson;

import rx.Observable;

public class OrderDetailActivityPresenter extends BasePresenter {
    private MyOrderDetailActivity activity;

    public OrderDetailActivityPresenter(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // The activity itself serves as the toast's Context.
        ToastUtil.show(activity, msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
    }

    /**
     * The id is passed unchanged as a string to postOrderDetail.
     */
    public void getDetail(String courseId) {
        Observable<OrderDetailBean> observable = APIService.apiManager.postOrderDetail(courseId);
        addSubscription(observable, new ApiCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean info) {
                // A non-null error takes precedence; a null response reaches setData as null.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.setData(info);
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

    public void postStoreBuy(int courseId, CourseWx wx) {
        Gson gson = new Gson();
        // CourseWx is serialized with Gson and sent as one string alongside the numeric course id.
        String wxStr = gson.toJson(wx);
        Observable<PurchaseByWx> observable = APIService.apiManager.postStoreBuy(courseId, wxStr);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.setWXPay(info);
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
