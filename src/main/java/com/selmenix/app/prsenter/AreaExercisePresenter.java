/*
 * Fetches area exercise data for a category and hands the response to its fragment through
 * parserData. A response with a non-null error goes to parserFailedMsg, which is empty here, so
 * the fragment receives nothing in that case. Transport failures and the finish callback are
 * ignored, so on those paths the fragment is never told anything.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.AreaExerciseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.home.AreaExerciseFragment;

import rx.Observable;

public class AreaExercisePresenter extends BasePresenter {

    private AreaExerciseFragment fragment;

    public AreaExercisePresenter(AreaExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {
        fragment.setData(data);
    }

    /**
     * category is passed unchanged to postActivityActivities.
     */
    public void getData(int category) {
        Observable<AreaExerciseBean> observable = APIService.apiManager.postActivityActivities(category);
        addSubscription(observable, new ApiCallback<AreaExerciseBean>() {
            @Override
            public void onSuccess(AreaExerciseBean info) {
                // A null info fails the first test and takes the else branch, so fragment.setData
                // is then called with null.
                if (info !=null && info.getError() != null){
                    parserFailedMsg(info);
                }else {
                    parserData(info);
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
