package com.selmenix.app.prsenter.activity.listen;

import com.selmenix.app.bean.TagsListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity;
import com.selmenix.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import rx.Observable;

public class FreeListenListMoreActivityPresenter extends BasePresenter {

    private FreeListenListMoreActivity activity;
    public FreeListenListMoreActivityPresenter(FreeListenListMoreActivity activity){
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
    }

    /**
     * All five values pass straight through to the API in the order ctype, sort, marker, limit,
     * tagId. The presenter neither checks nor stores them.
     */
    public void getFreeListenList(String ctype, String sort,String marker, int limit,String tagId){
        Observable<StoreRes> observable = APIService.apiManager.allCourse(ctype, sort,marker,limit,tagId);
        addSubscription(observable, new ApiCallback<StoreRes>() {
            @Override
            public void onSuccess(StoreRes info) {
                // An error response shows the server's message as a toast, while any other
                // response, including null, goes to parserData.
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void getTagList(){
        Observable<TagsListResp> observable = APIService.apiManager.getTagList();
        addSubscription(observable, new ApiCallback<TagsListResp>() {
            @Override
            public void onSuccess(TagsListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    // A fixed success message is logged through Logger before the tags are handed
                    // to the activity unchanged.
                    Logger.i("访问成功");
                    activity.setTagList(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure passes the failure text to the activity rather than showing
                // a toast here.
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

}
