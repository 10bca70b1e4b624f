/*
 * Serves MyAttentionFragment with three requests: the user's followed list, recommended teachers,
 * and a follow-status change. Each stores a list position in the shared field before subscribing.
 * An error-free reply then goes through parserData to the fragment's setData with that stored
 * position. The fragment thus receives MyAttentionBean, LiveFragmentBean and BaseSuccesStrBean
 * through one Base-typed method. Replies carrying an error are shown as a toast, and transport
 * failures are ignored.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.LiveFragmentBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.me_center.MyAttentionBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.fragment.me_center.MyAttentionFragment;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class MyAttentionFragmentPresenter extends BasePresenter {
    private MyAttentionFragment fragment;
    /**
     * Shared by all three requests and read only when a reply arrives, so a later call overwrites
     * the index that an earlier pending reply will report.
     */
    private int position;

    public MyAttentionFragmentPresenter(MyAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Uses the fragment's host activity as the toast context. Callers reach here only after
        // checking that getError() is non-null.
        ToastUtil.show(fragment.getActivity(), msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        fragment.setData(data, position);
    }

    /**
     * 获取我的关注列表
     */
    public void getData(int positon, String marker, int limit) {
        position = positon;
        final Observable<MyAttentionBean> observable = APIService.apiManager.postMyAttention(marker, limit);
        addSubscription(observable, new ApiCallback<MyAttentionBean>() {

            @Override
            public void onSuccess(MyAttentionBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    // Console print next to the toast, done only by the followed-list request.
                    System.out.println("请求失败---------------");
                } else {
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
     * 获取推荐老师的数据
     */
    public void postReTeacherData(final int position, String marker, int limit) {
        this.position = position;
        // The final position parameter is not captured. The callback goes through parserData,
        // which reads the field set just above.
        final Observable<LiveFragmentBean> observable = APIService.apiManager.getRecommendTeacher(marker, limit);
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

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 添加关注
     */
    public void postAddAttentionData(String teacherId, int status, int position) {

        this.position = position;
        // teacherId and status go to the trainer-follow endpoint unchanged, and a null reply also
        // reaches setData.
        final Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(teacherId, status);
        addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {

            @Override
            public void onSuccess(BaseSuccesStrBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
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
