/*
 * Fetches a page of the user's orders and starts a Wx purchase for a course, routing each server
 * response back to MyOrderFragment. Both requests are subscribed through the inherited
 * addSubscription with an ApiCallback. A response carrying an error object is shown as a toast,
 * and anything else goes to the fragment. The position field is shared state: postSearchData
 * writes it and parserData reads it when the list response arrives.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.MyOderBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment;
import com.selmenix.app.utils.ToastUtil;
import com.google.gson.Gson;

import rx.Observable;

public class MyOrderFragmentPresenter extends BasePresenter {
    private MyOrderFragment fragment;
    /**
     * Row index from the latest postSearchData call, read later in parserData, so a response is
     * paired with whatever position was set last.
     */
    private int position;

    public MyOrderFragmentPresenter(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reached only after the callers have found getError() non-null, so the message lookup has
        // an error object to read.
        ToastUtil.show(fragment.getActivity(), msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        fragment.setData(data, position);
    }

    public void postSearchData(int state, String marker, int limit, int position) {
        this.position = position;
        Observable<MyOderBean> observable = APIService.apiManager.postMyOrderList(state, marker, limit);
        addSubscription(observable, new ApiCallback<MyOderBean>() {
            @Override
            public void onSuccess(MyOderBean info) {
                // A null response fails the first test and falls into the else branch, so
                // parserData then receives null.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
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

    public void postStoreBuy(int courseId, CourseWx wx) {
        Gson gson = new Gson();
        // The Wx details travel as one JSON string field, built by Gson from the CourseWx object.
        String wxStr = gson.toJson(wx);
        Observable<PurchaseByWx> observable = APIService.apiManager.postStoreBuy(courseId, wxStr);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    fragment.setWXPay(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike postSearchData, a transport failure here is passed on to the fragment
                // with its message.
                fragment.setFailure(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
