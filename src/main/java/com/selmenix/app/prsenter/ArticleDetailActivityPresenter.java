/*
 * Backs the article detail screen with four independent calls: recording a visit, following a
 * trainer, favouring an article, and posting a comment. Each success goes to its own activity
 * callback. A response whose error is non-null goes to parserFailedMsg, which shows the error's
 * message as a toast. Only the visit call also tells the activity that it failed. Only the comment
 * call forwards transport failures. None of the calls acts on onFinish.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.teacher_detail.ArticleDetailResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class ArticleDetailActivityPresenter extends BasePresenter {

    private ArticleDetailActivity mActivity;

    public ArticleDetailActivityPresenter(ArticleDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reads msg.getError() without a null check; every caller here checks for a non-null error
        // before calling.
        ToastUtil.show(mActivity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    public void articleVisit(String id) {
        Observable<ArticleDetailResp> observable = APIService.apiManager.articleVisit(id);
        addSubscription(observable, new ApiCallback<ArticleDetailResp>() {
            @Override
            public void onSuccess(ArticleDetailResp info) {
                if (info !=null && info.getError() != null){
                    parserFailedMsg(info);
                    // After the toast, the activity is also told that the visit failed; the other
                    // three calls do not do this.
                    mActivity.setFaied();
                }else {
                    // Passes only the result part of the response to the activity, not the whole
                    // response.
                    mActivity.onArticleVisit(info.getResult());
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
     * teacherId and status go unchanged to postTrainerFollow, and no meaning of status values is
     * set here.
     */
    public void postTrainerFollow(String teacherId, int status) {
        Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(teacherId,status);
        addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {
            @Override
            public void onSuccess(BaseSuccesStrBean info) {
                if(info != null && info.getError() != null){
                   parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                }else {
                    // The whole response is handed to the activity.
                    mActivity.onTrainerFollow(info);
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
     * like is passed unchanged to the favour API together with the article id.
     */
    public void articleFavor(String articleId, int like) {
        Observable<SuccessResp> observable = APIService.apiManager.articleFavor(articleId,like);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if(info != null && info.getError() != null){
                   parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                }else {
                    mActivity.onArticleFavor(info);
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
     * msg is the comment text that is sent with articleId.
     */
    public void comment(String articleId, String msg) {
        Observable<SuccessResp> observable = APIService.apiManager.articleComment(articleId,msg);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if(info != null && info.getError() != null){
                   parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                }else {
                    mActivity.onArticleComent(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The transport failure message reaches the activity; only this call in the class
                // forwards one.
                mActivity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
