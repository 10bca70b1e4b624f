/*
 * Presenter for a trainer's page that loads the trainer introduction and toggles following. Both
 * requests send a response with its error set to parserFailedMsg, which toasts the server message.
 * Otherwise they pass the whole response to activity.setData, so that one method receives two
 * different response types. Transport failures are ignored.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.TeacherStateIntroBean;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class TeacherStateActivityPresenter extends BasePresenter {
    TeacherStateActivity activity;

    public TeacherStateActivityPresenter(TeacherStateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        // Receives either a BaseSuccesStrBean from the follow request or a TeacherStateIntroBean
        // from the intro request. The activity must tell them apart itself.
        activity.setData(data);
    }

    /**
     * follow is forwarded unchanged to postTrainerFollow. The follow reply lands in the same
     * setData as the intro data.
     */
    public void postAddAttentionData(String id,int follow) {
        Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(id,follow);
        addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {
            @Override
            public void onSuccess(BaseSuccesStrBean info) {
                if (info !=null&&info.getError()!=null){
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

    /**
     * Loads the TeacherStateIntroBean for a trainer id and passes it to setData on success.
     */
    public void getTrainerIntroData(String id) {
        Observable<TeacherStateIntroBean> observable = APIService.apiManager.getTrainerIntro(id);
        addSubscription(observable, new ApiCallback<TeacherStateIntroBean>() {
            @Override
            public void onSuccess(TeacherStateIntroBean info) {
                if (info!=null && info.getError()!=null) {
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
