/*
 * Serves the phone-binding dialog with two calls: sending a verification code to a mobile number,
 * and linking that mobile with a given string. The code does not enforce any order between the two
 * calls. A response with a non-null error reaches the fragment through parserFailedMsg. Successes
 * go to the fragment's matching method. Only the send call forwards transport failures.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.widget.dialog.FillPhoneDialogFragment;

import rx.Observable;

public class BlindPhoneFragmentPresenter extends BasePresenter{


    private FillPhoneDialogFragment fragment;

    public BlindPhoneFragmentPresenter(FillPhoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        fragment.parserFailedMsg(msg);
    }

    @Override
    protected void parserData(Base data) {

    }

    public void sendLinkmobileCode(String mobile) {
        Observable<SuccessResp> observable = APIService.apiManager.sendLinkmobileCode(mobile);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info !=null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    // The response goes to the fragment method of the same name.
                    fragment.sendLinkmobileCode(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only the send call passes transport failures on to the fragment.
                fragment.onFailure(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * mobile and str are sent in that order to linkMobile.
     */
    public void linkmobileCode(String mobile, String str) {
        Observable<SuccessResp> observable = APIService.apiManager.linkMobile(mobile,str);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info !=null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    // mobile is passed back along with the response, because the response alone
                    // does not carry the number.
                    fragment.linkmobileCode(info,mobile);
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
