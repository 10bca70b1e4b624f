/*
 * Loads course details for a banner jump target. getData requests the course by id and passes a
 * reply without an error object to setData. Error replies are only printed to the console and
 * network failures are ignored, so the target is called only on success.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.module.BannerJumpNetData;

import rx.Observable;

public class JumpBannerNetDataPresenter extends BasePresenter {
    private BannerJumpNetData bannerJumpNetData;
    private int mPosition;

    public JumpBannerNetDataPresenter(BannerJumpNetData bannerJumpNetData) {
        this.bannerJumpNetData = bannerJumpNetData;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * The id is forwarded unchanged to getCourseDetails. parserFailedMsg and parserData are empty
     * here, and the callback calls bannerJumpNetData directly rather than going through them.
     */
    public void getData(String id){
        Observable<CourseDetailBean> observable=APIService.apiManager.getCourseDetails(id);
        addSubscription(observable, new ApiCallback<CourseDetailBean>(){

            @Override
            public void onSuccess(CourseDetailBean info) {
                if (info != null && info.getError() != null) {
                    System.out.println("请求失败---------------");
                } else {
                   bannerJumpNetData.setData(info);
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
