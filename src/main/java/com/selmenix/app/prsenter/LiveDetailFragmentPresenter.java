/*
 * Loads one live session's detail by id and hands it to a LiveDetailFragment. getNetData
 * subscribes to the API observable, and a successful response is routed through parserNetData into
 * the fragment's setData. Error responses and network failures end in empty handlers, so the
 * fragment is not told about them.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.livepackge.LiveDetailFragment;

import rx.Observable;

public class LiveDetailFragmentPresenter extends BasePresenter {

    private LiveDetailFragment liveDetailFragment;

    public LiveDetailFragmentPresenter(LiveDetailFragment liveDetailFragment) {
        this.liveDetailFragment = liveDetailFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * The id string is passed unchanged to getLiveDetailData on the API.
     */
    public void getNetData(String id) {

        Observable<LiveDetailBean> observable = APIService.apiManager.getLiveDetailData(id);
        addSubscription(observable, new ApiCallback<LiveDetailBean>() {
            @Override
            public void onSuccess(LiveDetailBean info) {
                // A null response skips the error branch and is forwarded, so setData can receive
                // null.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserNetData(info);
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
     * This is the single point where detail data reaches the fragment. It is called only from the
     * success path of getNetData.
     */
    private void parserNetData(LiveDetailBean info) {
        liveDetailFragment.setData(info);
    }
}
