/*
 * Feeds RelaxFragment with four kinds of data: a filtered, paged course list, a live-session check
 * over some days, the full tag list, and the courses under one tag. Course-list and live-check
 * replies both go through parserData to the fragment's single setData, so the fragment receives
 * them as Base and must tell them apart by runtime type. The two tag requests call their own
 * setters instead. Server-reported errors become a short toast built from the error message.
 */
package com.selmenix.app.prsenter;

import android.util.Log;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.QuaryWhetherExitLiveBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.RelaxByTagRes;
import com.selmenix.app.resp.RelaxRes;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.ui.fragment.RelaxFragment;
import com.selmenix.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RelaxFragmentPresenter extends BasePresenter {




    /**
     * Receives every reply; assigned once in the constructor and not reassigned.
     */
    RelaxFragment mRelaxFrament;

    public RelaxFragmentPresenter(RelaxFragment fragment){
        mRelaxFrament = fragment;
    }



    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reached only after getError() was found non-null, so the chained getMsg() has an object
        // to read.
        ToastUtil.showShort(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        mRelaxFrament.setData(data);
    }

    public void getData(String ctype,String sort,String marker,int limit,String tagId){
        // The five filters go to allCourse in this order. Here limit stays an int, while the
        // map-based requests below send it as text.
        Observable<StoreRes> body = APIService.apiManager.allCourse(ctype,sort,marker,limit,tagId);
        addSubscription(body, new ApiCallback<StoreRes>() {
            @Override
            public void onSuccess(StoreRes model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    parserData(model);
                    // Runs after parserData has already passed the reply to the fragment.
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

    public void getData(String days, long timezoneOffset) {
        // The cast narrows the long offset to int, so values outside the int range wrap; for
        // example, 2147483648 becomes -2147483648.
        Observable<QuaryWhetherExitLiveBean> body = APIService.apiManager.quaryWhetherExitLive(days, (int) timezoneOffset);
        addSubscription(body, new ApiCallback<QuaryWhetherExitLiveBean>() {
            @Override
            public void onSuccess(QuaryWhetherExitLiveBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    parserData(model);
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

    public void getTagList(int limit){
        // The raw Map leaves keys and values unchecked. The limit becomes text by concatenation,
        // so 20 is sent as "20".
        Map map = new HashMap();
        map.put("limit",""+limit);
        Observable<RelaxRes> observable=APIService.apiManager.postRelaxTag(map);
        addSubscription(observable, new ApiCallback<RelaxRes>() {
            @Override
            public void onSuccess(RelaxRes model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    Logger.i("访问成功");
                    // The full tag list goes to setall, not to setData or setTagList.
                    mRelaxFrament.setall(model);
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

    public void getListByTag(String tagId,String marker,int limit){
        // tagId and marker go into the map as given, null included, since HashMap accepts null
        // values; limit is again sent as text.
        Map map=new HashMap();
        map.put("tagId",tagId);
        map.put("marker",marker);
        map.put("limit",""+limit);
        Observable<RelaxByTagRes> observable = APIService.apiManager.postRelaxByTag(map);
        addSubscription(observable, new ApiCallback<RelaxByTagRes>() {
            @Override
            public void onSuccess(RelaxByTagRes model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    Logger.i("访问成功");
                    // The per-tag course list goes to setTagList, a setter the full tag request
                    // above does not use.
                    mRelaxFrament.setTagList(model);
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
