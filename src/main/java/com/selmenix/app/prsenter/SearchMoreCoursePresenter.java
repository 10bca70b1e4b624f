/*
 * Backs SearchMoreClassActivity with three requests: a keyword search, a follow change for a
 * teacher, and a purchase check. The search reply goes through parserData to setData. The follow
 * and purchase callbacks capture a list position, plus a coin cost for the purchase, so the
 * activity can update the matching row when the reply arrives. parserFailedMsg has an empty body,
 * so replies carrying an error object leave the screen unchanged.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SearchMoreCourse;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.SearchMoreClassActivity;

import rx.Observable;

public class SearchMoreCoursePresenter extends BasePresenter{

    private SearchMoreClassActivity activity;

    public SearchMoreCoursePresenter(SearchMoreClassActivity activity){
        this.activity=activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {
        activity.setData(data);
    }

    public void postSearchData(String key,String searchContent) {
        // key and searchContent are forwarded unchanged to postDiscoverySearch. The typed
        // SearchMoreCourse reply reaches the activity as Base.
        Observable<SearchMoreCourse> body = APIService.apiManager.postDiscoverySearch(key,searchContent);
        addSubscription(body, new ApiCallback<SearchMoreCourse>() {
            @Override
            public void onSuccess(SearchMoreCourse model) {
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

    public void postAddAttentionData(String teacherId, final int status, final int clickPositon) {
        // Only the teacher id and status are sent. On success only clickPositon is returned to the
        // activity, and the reply body is dropped.
        Observable<BaseSuccesStrBean> body = APIService.apiManager.postTrainerFollow(teacherId, status);
        addSubscription(body, new ApiCallback<BaseSuccesStrBean>() {
            @Override
            public void onSuccess(BaseSuccesStrBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    // The position is captured when the request starts, not looked up again when
                    // the reply arrives.
                    activity.setAddAttention(clickPositon);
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

    public void getQuesBuy(String teacherId,final int costCoin,final int position){
        // Only teacherId goes to the server; costCoin and position stay local and go to buyCourse
        // with the reply. For example, a call with costCoin 30 and position 2 ends in
        // buyCourse(model, 30, 2).
        Observable<QuestionBuyBean> body = APIService.apiManager.getQuesBuy(teacherId);
        addSubscription(body, new ApiCallback<QuestionBuyBean>() {
            @Override
            public void onSuccess(QuestionBuyBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    activity.buyCourse(model,costCoin,position);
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
