package com.selmenix.app.prsenter.activity.listen;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseListResp;
import com.selmenix.app.bean.net.ListenZoneResp;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SpecialOrderResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.ListenRandomRes;
import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class FreeListenListFragmentPresenter extends BasePresenter {
    private FreeListenListFragment fragment;

    public FreeListenListFragmentPresenter(FreeListenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // The toast uses the fragment's host activity as its context, since the fragment is not
        // one itself.
        ToastUtil.show(fragment.getActivity(), msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        // This is the shared sink for getFreeListenList and getRandomNoFreeList. They deliver
        // different response classes, ListenRandomRes and CourseListResp, through this one Base
        // parameter, so the fragment must tell them apart.
        fragment.setFreeData(data);
    }

    public void getSpecialOrderList(String marker, int limit) {
        Observable<SpecialOrderResp> observable = APIService.apiManager.getSpecialOrderList(marker, limit);
        addSubscription(observable, new ApiCallback<SpecialOrderResp>() {
            @Override
            public void onSuccess(SpecialOrderResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // Only the list inside the result is passed on. SpeOrderMoreActivityPresenter,
                    // which calls the same endpoint, hands over the whole result instead.
                    fragment.setSpecialOrder(info.getResult().getList());
                }
            }

            @Override
            public void onFailure(String msg) {
                // onError receives no message text, so the failure reason from msg does not reach
                // the fragment.
                fragment.onError();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getListenAreaHomeFix() {
        Observable<ListenZoneResp> observable = APIService.apiManager.getListenAreaHome();
        addSubscription(observable, new ApiCallback<ListenZoneResp>() {
            @Override
            public void onSuccess(ListenZoneResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    fragment.getListenAreaHomeSuccessFix(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                fragment.onError();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Unlike the activity presenter's method of the same name, this takes no marker. Each call
     * asks getRandomFreeList for limit entries.
     */
    public void getFreeListenList(int limit) {
        Observable<ListenRandomRes> observable = APIService.apiManager.getRandomFreeList(limit);
        addSubscription(observable, new ApiCallback<ListenRandomRes>() {
            @Override
            public void onSuccess(ListenRandomRes info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                fragment.onError();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * This follows the same flow as getFreeListenList but calls getRandomNoFreeList, and it also
     * lands in setFreeData through parserData.
     */
    public void getRandomNoFreeList(int limit) {
        Observable<CourseListResp> observable = APIService.apiManager.getRandomNoFreeList(limit);
        addSubscription(observable, new ApiCallback<CourseListResp>() {
            @Override
            public void onSuccess(CourseListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                fragment.onError();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
