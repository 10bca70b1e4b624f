/*
 * Loads three things for StoreFragment, each through its own setter: the recommendation page, a
 * filtered and paged course list, and the tag list. parserFailedMsg and parserData are both empty.
 * Replies carrying an error object therefore produce no call on the fragment, and successful
 * replies bypass the shared hook. Only the recommendation request reports a transport failure,
 * through onError.
 */
package com.selmenix.app.prsenter;

import android.util.Log;

import com.selmenix.app.bean.TagsListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.RecommenDationRes;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.ui.fragment.StoreFragment;
import com.orhanobut.logger.Logger;

import rx.Observable;

public class StoreFragmentPresenter extends BasePresenter{


    private StoreFragment mStoreFragment;



    public StoreFragmentPresenter(StoreFragment storeFragment){
        mStoreFragment = storeFragment;
    }
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {
    }

    public void getData(){
        // Uses the no-argument allCourse overload, which yields a RecommenDationRes rather than
        // the StoreRes of the five-argument overload.
        Observable<RecommenDationRes> body = APIService.apiManager.allCourse();
        addSubscription(body, new ApiCallback<RecommenDationRes>() {
            @Override
            public void onSuccess(RecommenDationRes model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                   mStoreFragment.setData(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Of the three requests, only this one tells the fragment when the fetch fails at
                // the transport level.
                mStoreFragment.onError();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getData(String ctype,String sort,String marker,int limit,String tagId){
        // Same request and argument order as in RelaxFragmentPresenter, but here the reply goes to
        // setCourseData instead of through parserData.
        Observable<StoreRes> body = APIService.apiManager.allCourse(ctype,sort,marker,limit,tagId);
        addSubscription(body, new ApiCallback<StoreRes>() {
            @Override
            public void onSuccess(StoreRes model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    mStoreFragment.setCourseData(model);
                    Log.i("-------------",model.toString());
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

    public void getTagList(){
        // getTagList takes no arguments, so no page size is sent, unlike the map-based
        // postRelaxTag requests that carry a limit.
        Observable<TagsListResp> observable=APIService.apiManager.getTagList();
        addSubscription(observable, new ApiCallback<TagsListResp>() {
            @Override
            public void onSuccess(TagsListResp model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    Logger.i("访问成功");
                   // A null reply also passes the error test and is handed to setTagList as null.
                   mStoreFragment.setTagList(model);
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
