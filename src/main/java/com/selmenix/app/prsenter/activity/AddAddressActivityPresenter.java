/*
 * Sends a new or edited delivery address to the server and hands the outcome to the
 * AddAddressActivity given at construction. saveAddress and updateAddress each subscribe to an
 * APIService observable through addSubscription. A reply carrying an error object sends that
 * error's message to the activity's onFailedMsg. Any other reply, including a null one, goes to
 * onSaveAddresResp, so the activity gets the same callback for create and update. Transport
 * failures also reach onFailedMsg, with the callback's own message.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.me_center.AddAddressActivity;

import rx.Observable;

public class AddAddressActivityPresenter extends BasePresenter {

    AddAddressActivity addressActivity;

    public AddAddressActivityPresenter(AddAddressActivity activity) {
        this.addressActivity = activity;
    }

    /**
     * Both parser hooks are left empty because the callbacks below report to the activity
     * themselves.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }


    public void saveAddress(String code, String detail, String name, String mobile) {
        Observable<SuccessResp> observable = APIService.apiManager.saveAddress(code, detail, name, mobile);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                // A reply can arrive yet carry an error object, and then its message is shown
                // instead of treating the save as done. A null reply fails this test and reaches
                // onSaveAddresResp as null.
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {
                    onSaveAddresResp(info);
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
     * 更新收货地址
     * @param id
     * @param code
     * @param detail
     * @param name
     * @param mobile
     */
    public void updateAddress(String id, String code, String detail, String name, String mobile) {
        // This follows the same flow as saveAddress but also sends the address id, so an existing
        // record is edited. Success reaches the same onSaveAddresResp callback.
        Observable<SuccessResp> observable = APIService.apiManager.updateAddress(id, code, detail, name, mobile);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    onFailedMsg(info.getError().getMsg());
                } else {
                    onSaveAddresResp(info);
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
     * These private helpers forward to the activity held since construction and assume it is
     * non-null.
     */
    private void onFailedMsg(String msg) {
        addressActivity.onFailedMsg(msg);
    }

    private void onSaveAddresResp(SuccessResp info) {
        addressActivity.onSaveAddresResp(info);
    }


}
