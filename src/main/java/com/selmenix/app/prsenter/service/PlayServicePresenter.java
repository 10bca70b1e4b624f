/*
 * Presenter owned by a PlayService that reports playback progress to the server.
 * postReportProgress subscribes to the postReportLearning call. A reply carrying an error goes to
 * parserFailedMsg, which shows a toast with the error text and uses the service as the context.
 * Any other reply is handed back to the service through successPro.
 */
package com.selmenix.app.prsenter.service;

import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.utils.CustomToast;

import rx.Observable;

public class PlayServicePresenter extends BasePresenter {

    private PlayService mPlayService;

    public PlayServicePresenter(PlayService service) {
        this.mPlayService = service;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        CustomToast.showToast(mPlayService, msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        // setData is called on the PlayService class, not on mPlayService, so the data is stored
        // at class level.
        PlayService.setData(data);
    }


    /**
     * 上报视频播放进度
     */
    public void postReportProgress(int courseType, final String courseId , int currentPosition , int count) {
        Observable<SuccessResp> listObservable =
                APIService.apiManager.postReportLearning(courseType , courseId , currentPosition , count);
        addSubscription(listObservable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp successResp) {
                // An error object inside a received reply counts as a failure. A null reply skips
                // this test and reaches successPro as null.
                if(null != successResp && null != successResp.getError()){
                    parserFailedMsg(successResp);
                }else {
                    mPlayService.successPro(successResp);
                }
            }

            // Transport failures are ignored: no toast is shown and the service gets no callback.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }

        });
    }
}
