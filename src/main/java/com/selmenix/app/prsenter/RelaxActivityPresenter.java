/*
 * Loads the tag list for RelaxActivity with a fixed page size and hands a clean reply to
 * setTagList; a transport failure reaches the activity as a message string. Server-reported errors
 * reach parserFailedMsg, whose body is empty, so they produce no call on the activity.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.RelaxRes;
import com.selmenix.app.ui.activity.relax.RelaxActivity;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RelaxActivityPresenter extends BasePresenter{

    private RelaxActivity mActivity;

    public RelaxActivityPresenter(RelaxActivity activity){
        mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    public void getTagList(){
        // The request map holds strings, so the limit travels as the text "10", not as a number.
        Map<String,String> map = new HashMap<String, String>();
        map.put("limit","10");
        Observable<RelaxRes> body = APIService.apiManager.postRelaxTag(map);
        addSubscription(body, new ApiCallback<RelaxRes>() {
            @Override
            public void onSuccess(RelaxRes model) {
                // A null reply fails this error test and is passed to setTagList as null.
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    Logger.i("访问成功");
                    mActivity.setTagList(model);

                }
            }

            @Override
            public void onFailure(String msg) {
                mActivity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
