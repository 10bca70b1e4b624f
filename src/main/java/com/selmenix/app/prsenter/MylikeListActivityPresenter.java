/*
 * Loads the user's interest tags and submits a chosen set of tags for MyLikeActivity. Each call
 * posts its request through addSubscription and, on success, hands the decoded response straight
 * to the activity. Responses with an error object go to the empty parserFailedMsg and a log line,
 * so the activity is not told about them.
 */
package com.selmenix.app.prsenter;

import android.util.Log;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.InterestRes;
import com.selmenix.app.ui.activity.MyLikeActivity;

import rx.Observable;

public class MylikeListActivityPresenter extends BasePresenter {
    private MyLikeActivity activity;

    public MylikeListActivityPresenter(MyLikeActivity activity) {
        this.activity = activity;

    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    public void getMyTags() {
        Observable<InterestRes> observable = APIService.apiManager.getMyTags();
        addSubscription(observable, new ApiCallback<InterestRes>() {
            @Override
            public void onSuccess(InterestRes info) {
                // A non-null error wins; a null response skips this branch and reaches getData as
                // null.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    Log.i("--------------", "数据请求失败");
                } else {
                    activity.getData(info);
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
     * tagIds is forwarded unchanged as a single string, with no parsing or checking done here.
     */
    public void selectTags(String tagIds) {
        Observable<SuccessResp> observable = APIService.apiManager.selectTags(tagIds);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    Log.i("--------------", "数据请求失败");
                } else {
                    // selectTag receives the whole SuccessResp, leaving the activity to read its
                    // result.
                    activity.selectTag(info);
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
