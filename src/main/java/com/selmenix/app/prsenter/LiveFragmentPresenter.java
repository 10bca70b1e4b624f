/*
 * Feeds the live listing screen. It loads a page of all trainers, the list of teacher tags, or a
 * page of trainers filtered by one tag. Both paged requests return LiveFragmentBean and go through
 * parserData to the fragment's setData. Tag results go to setTagsData instead. Unlike the other
 * presenters here, every transport failure calls the fragment's onError, while error responses go
 * to the empty parserFailedMsg and produce no call.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LiveFragmentBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.TeacherTagsResp;
import com.selmenix.app.ui.fragment.LiveFragment;

import rx.Observable;

public class LiveFragmentPresenter extends BasePresenter {

    private LiveFragment mLiveFragment;

    public LiveFragmentPresenter(LiveFragment liveFragment) {
        mLiveFragment = liveFragment;

    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    /**
     * This is the common delivery step for both paged listing requests, so the fragment's setData
     * sees results from getNetData and from the tag-filtered getTeacherTags the same way.
     */
    @Override
    protected void parserData(Base data) {
        mLiveFragment.setData(data);
    }

    /**
     * Requests one page of all trainers. marker is the paging cursor, and limit is the page size,
     * both passed through unchanged.
     */
    public void getNetData(String marker, int limit) {

        Observable<LiveFragmentBean> observable = APIService.apiManager.getFindAll(marker, limit);
        addSubscription(observable, new ApiCallback<LiveFragmentBean>() {
            @Override
            public void onSuccess(LiveFragmentBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                mLiveFragment.onError();
            }

            @Override
            public void onFinish() {


            }
        });

    }

    /**
     * Fetches the tag list with no arguments. The overload with arguments fetches trainers for a
     * tag.
     */
    public void getTeacherTags() {
        Observable<TeacherTagsResp> observable = APIService.apiManager.getTeacherTags();
        addSubscription(observable, new ApiCallback<TeacherTagsResp>() {
            @Override
            public void onSuccess(TeacherTagsResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // Only the result part of the response is passed on, not the whole response
                    // object.
                    mLiveFragment.setTagsData(info.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
                mLiveFragment.onError();
            }

            @Override
            public void onFinish() {


            }
        });
    }

    /**
     * Despite sharing its name with the tag-list call, this overload calls getTrainerByTag and
     * delivers a trainer page through parserData, so its result reaches setData, not setTagsData.
     */
    public void getTeacherTags(String tagsId, String marker, int limit) {
        Observable<LiveFragmentBean> observable = APIService.apiManager.getTrainerByTag(tagsId, marker, limit);
        addSubscription(observable, new ApiCallback<LiveFragmentBean>() {
            @Override
            public void onSuccess(LiveFragmentBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                mLiveFragment.onError();
            }

            @Override
            public void onFinish() {


            }
        });
    }
}
