/*
 * Loads the user's address list and changes single addresses (marking one as default, or removing
 * one), reporting each result to the AddressActivity given at construction. Each public method
 * builds an APIService observable and passes it to addSubscription with a callback. The callback
 * splits the outcome three ways: a reply with an error object sends its message to onFailedMsg;
 * any other reply, null included, goes to the matching activity method; a transport failure sends
 * the callback's message to onFailedMsg. The activity therefore handles every error through one
 * method but gets a separate success method per request.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.AddressActivity;

import rx.Observable;

public class AddressActivityPresenter extends BasePresenter {
    AddressActivity addressActivity;

    public AddressActivityPresenter(AddressActivity activity) {
        this.addressActivity = activity;
    }

    /**
     * This hook and parserData stay empty; the callbacks call the activity through the private
     * helpers instead.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {


    }


    /**
     * The list result goes to onAddressListResp. After an update or removal the list is only
     * reloaded if the activity calls this again.
     */
    public void getListData() {
        Observable<AddressListResp> observable = APIService.apiManager.getAddresses();
        addSubscription(observable, new ApiCallback<AddressListResp>() {
            @Override
            public void onSuccess(AddressListResp info) {
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {

                    onAddressListResp(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 更新为默认地址
     * @param id
     */
    public void updateDefaultAddress(String id) {
        // A successful reply reaches onUpdateDefAddress and carries only a SuccessResp, not the
        // changed list.
        Observable<SuccessResp> observable = APIService.apiManager.updateDefaultAddress(id);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {
                    onUpdateDefAddress(info);

                }
            }

            @Override
            public void onFailure(String msg) {
                onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * This uses the same error split as the other requests. A non-error reply, null included, goes
     * to onRemoveAddress.
     */
    public void removeAddress(String id) {
        Observable<SuccessResp> observable = APIService.apiManager.removeAddress(id);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {
                    onRemoveAddress(info);

                }
            }

            @Override
            public void onFailure(String msg) {
                onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Each helper below forwards to the activity field without a null check, so the presenter must
     * not outlive a usable activity reference.
     */
    private void onRemoveAddress(SuccessResp info) {
        addressActivity.onRemoveAddress(info);
    }


    private void onUpdateDefAddress(SuccessResp info) {
        addressActivity.onUpdateDefAddress(info);
    }


    private void onFailedMsg(String msg) {
        addressActivity.onFailedMsg(msg);
    }

    private void onAddressListResp(AddressListResp info) {
        addressActivity.onAddressListResp(info);
    }


}
