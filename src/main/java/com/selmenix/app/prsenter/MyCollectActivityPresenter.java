/*
 * Drives MyCollectionActivity: it loads the collected-course list, removes one or several
 * collections, and fetches chapter detail. Each request calls a specific activity method rather
 * than parserData, which is empty. Server-reported errors show their message as a toast through
 * parserFailedMsg(ResponseInfo). Unlike the other presenters here, transport failures are also
 * shown, through the String overload, for every request except getChapterId. No state is shared
 * between requests, and single-item removal keeps its position in the callback's captured
 * parameter.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.CoursePartResp;
import com.selmenix.app.resp.MyCollectResp;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class MyCollectActivityPresenter extends BasePresenter {

    private MyCollectionActivity mActivity;

    public MyCollectActivityPresenter(MyCollectionActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // The activity itself serves as the toast context. Callers check that getError() is
        // non-null first.
        ToastUtil.show(mActivity, msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * Overload for onFailure, which supplies a plain message string instead of a ResponseInfo.
     */
    public void parserFailedMsg(String msg) {
        ToastUtil.show(mActivity, msg);
    }

    /**
     * 获取数据
     */
    public void getCollections(String marke, int limit) {
        // Error-free replies, including a null one, are passed unchanged to the activity's list
        // method.
        final Observable<MyCollectResp> observable = APIService.apiManager.getCourseCollections(marke, limit);
        addSubscription(observable, new ApiCallback<MyCollectResp>() {

            @Override
            public void onSuccess(MyCollectResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                } else {
                    mActivity.list(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                parserFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 移除数据
     */
    public void removeItem(String id, final int position) {
        // position is captured as a final parameter, not stored in a field, so each reply removes
        // the row it was started for even if other requests overlap.
        final Observable<SuccessResp> observable = APIService.apiManager.getCourseRemove(id);
        addSubscription(observable, new ApiCallback<SuccessResp>() {

            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                } else {
                    mActivity.remove(position);
                }
            }

            @Override
            public void onFailure(String msg) {
                parserFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 批量移除
     */
    public void removeItems(String id) {
        // Uses the same removal endpoint as removeItem with the id string as given. Success clears
        // the whole list through removeAll instead of removing one row.
        final Observable<SuccessResp> observable = APIService.apiManager.getCourseRemove(id);
        addSubscription(observable, new ApiCallback<SuccessResp>() {

            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                } else {
                    mActivity.removeAll();
                }
            }

            @Override
            public void onFailure(String msg) {
                parserFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 获取章节数据
     */
    public void getChapterId(String chapterId) {
        // chapterId goes out with a fixed second argument of 1. Only getResult() of a successful
        // reply reaches setChapterData, and failures here are not reported.
        final Observable<CoursePartResp> observable = APIService.apiManager.postCourseChapterPartDetail(chapterId, 1);
        addSubscription(observable, new ApiCallback<CoursePartResp>() {
            @Override
            public void onSuccess(CoursePartResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    mActivity.setChapterData(info.getResult());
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
