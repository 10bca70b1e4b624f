/*
 * Sends three purchase requests for PayWxDialogFragment: a coin amount with Wx details, a live id
 * with Wx details, and a live id alone. The two Wx methods serialize CourseWx to JSON with Gson
 * and send it next to the number. All three subscribe via addSubscription and pass a successful
 * response to the fragment. Any response with an error object is shown as a toast via
 * parserFailedMsg.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;
import com.google.gson.Gson;

import rx.Observable;

public class PayWxCoinFragmentPresenter extends BasePresenter {
    private PayWxDialogFragment fragment;
    private int position;

    public PayWxCoinFragmentPresenter(PayWxDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // The fragment's host activity, from getActivity(), is used as the toast's Context.
        ToastUtil.show(fragment.getActivity(), msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
    }

    /**
     * Unlike the postStoreBuy methods of the other presenters, this one sends a coin count, not a
     * course id, and calls postStorePayByWx.
     */
    public void postStoreBuy(int coin, CourseWx wx) {
        Gson gson = new Gson();
        String wxStr = gson.toJson(wx);
        Observable<PurchaseByWx> observable = APIService.apiManager.postStorePayByWx(coin, wxStr);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // Both Wx paths end in setWXPay, so the fragment handles a coin payment and a
                    // live payment through the same method.
                    fragment.setWXPay(info);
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

    /**
     * Follows the same flow as postStoreBuy, except that it calls the live endpoint and the number
     * is a live id.
     */
    public void purchaseLiveByWx(int liveId, CourseWx wx) {
        Gson gson = new Gson();
        String wxStr = gson.toJson(wx);

        Observable<PurchaseByWx> observable = APIService.apiManager.purchaseLiveByWx(liveId, wxStr);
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

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void purchaseLive(int liveId) {
        // No Wx details are sent here; the result goes to onPayLiveByCoin instead of setWXPay.
        Observable<SuccessResp> observable = APIService.apiManager.purchaseLive(liveId);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    fragment.onPayLiveByCoin(info);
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
