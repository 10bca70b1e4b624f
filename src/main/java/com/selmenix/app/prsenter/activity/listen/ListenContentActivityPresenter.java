package com.selmenix.app.prsenter.activity.listen;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.TeacherStateIntroBean;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class ListenContentActivityPresenter extends BasePresenter {

    private ListenContentActivity activity;

    public ListenContentActivityPresenter(ListenContentActivity activity){
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // This is reached only from getTrainerIntroData after its error check, so getError() is
        // non-null here.
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        activity.setData(data);
    }

    public void getData(String id) {
        Observable<MyCourseDetailBean> observable = APIService.apiManager.getMyCourseDetail(id);
        addSubscription(observable, new ApiCallback<MyCourseDetailBean>() {
            @Override
            public void onSuccess(MyCourseDetailBean info) {
                // Unlike getTrainerIntroData, an error here is only printed to the console rather
                // than toasted through parserFailedMsg. A null response reaches parserData and so
                // activity.setData.
                if(info!=null&&info.getError()!=null){
                    System.out.println("请求失败---------------");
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

    public void getTrainerIntroData(String teacherId) {
        Observable<TeacherStateIntroBean> observable = APIService.apiManager.getTrainerIntro(teacherId);
        addSubscription(observable, new ApiCallback<TeacherStateIntroBean>() {
            @Override
            public void onSuccess(TeacherStateIntroBean info) {
                // Error responses show the server's message as a toast, and success passes the
                // bean to the activity unchanged.
                if(info!=null&&info.getError()!=null){
                    parserFailedMsg(info);
                }else {
                    activity.setTrainerInfo(info);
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
