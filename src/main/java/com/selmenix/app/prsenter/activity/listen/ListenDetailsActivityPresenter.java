package com.selmenix.app.prsenter.activity.listen;

import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.PurchaseWx;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.utils.ToastUtil;
import com.google.gson.Gson;

import rx.Observable;

public class ListenDetailsActivityPresenter extends BasePresenter {

    private ListenDetailActivity activity;
    public ListenDetailsActivityPresenter(ListenDetailActivity activity){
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

    public void getData(PurchaseWx purchaseWx) {
        // A new Gson instance is made on each call. The items and wx objects are turned into JSON
        // text because the API method receives them as String arguments.
        Gson gson = new Gson();
        String itemStr = gson.toJson(purchaseWx.getItems());
        String wx      = gson.toJson(purchaseWx.getWx());
        // The argument order is course id, items JSON, sponsor id, then wx JSON.
        Observable<PurchaseByWx> observable = APIService.apiManager.getCouseBuy(purchaseWx.getCourseId(),
                itemStr,purchaseWx.getSponsorId(),wx);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if(info!=null&&info.getError()!=null){
                    parserFailedMsg(info);
                }else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure shows the raw failure text as a toast and does not call back
                // to the activity.
                ToastUtil.show(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void getListData() {
        Observable<AddressListResp> body = APIService.apiManager.getAddresses();
        addSubscription(body, new ApiCallback<AddressListResp>() {
            @Override
            public void onSuccess(AddressListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onAddressListResp(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures of the address load are reported to the activity through their own
                // callback, separate from the purchase flow.
                activity.setAddressFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * addressBean is not sent to the server. It is final so the anonymous callback can capture it.
     * It is handed back to onUpdateDefAddress once the update succeeds, which tells the activity
     * which entry became the default.
     */
    public void updateDefaultAddress(String addressId, final AddressListResp.AddressBean addressBean) {
        Observable<SuccessResp> body = APIService.apiManager.updateDefaultAddress(addressId);
        addSubscription(body, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // The SuccessResp body itself is not read. Only the absence of an error object
                    // decides success.
                    activity.onUpdateDefAddress(addressBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                activity.setDefualtAdFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
