/*
 * Fetches the discovery page data on each getData call and pushes the whole DiscoverBean into
 * DiscoverFragment. parserFailedMsg and parserData are empty overrides, so both outcomes are
 * handled inline in the callback.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.DiscoverBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.DiscoverFragment;

import rx.Observable;

public class DiscoverFragmentPresenter extends BasePresenter {
    private DiscoverFragment mFragment;
    public DiscoverFragmentPresenter(DiscoverFragment discoverFragment) {
        mFragment = discoverFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    public void getData(){
        Observable<DiscoverBean> observable =  APIService.apiManager.getDiscoveryData();
        addSubscription(observable, new ApiCallback<DiscoverBean>() {
            @Override
            public void onSuccess(DiscoverBean info) {
                // A server-reported error is only printed; the fragment gets neither data nor
                // onError, so it keeps whatever it showed before.
                if (info != null && info.getError() != null){
                    System.out.println("请求失败---------------");
                    return;
                }
                mFragment.setData(info);
            }

            @Override
            public void onFailure(String msg) {
                // Only transport failures reach the fragment's onError.
                mFragment.onError();
            }

            @Override
            public void onFinish() {

            }
        });

    }


}
