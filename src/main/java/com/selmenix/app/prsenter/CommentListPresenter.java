/*
 * Connects the comment list screen to four article endpoints on APIService.apiManager: loading a
 * page of comments, posting a comment, setting a favor status and recording a visit. Each public
 * method builds an Observable for one request and passes it, with an anonymous ApiCallback, to
 * addSubscription inherited from BasePresenter. Every success callback first checks whether the
 * response body carries an error object; if it does, it routes it through parserFailedMsg, which
 * toasts the server's message, and returns before touching result data. Results and failures go
 * back to the single CommentListActivity held since construction.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.teacher_detail.ArticleDetailResp;
import com.selmenix.app.bean.net.teacher_detail.CommnetListResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.CommentListActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class CommentListPresenter extends BasePresenter {
    private CommentListActivity activity;

    public CommentListPresenter(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Shows the server-supplied error text as a toast on the activity; callers only invoke it
        // after confirming getError() is non-null, so getMsg() has an object to read.
        ToastUtil.show(activity, msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }


    /**
     * Requests comments for article id; marker and limit are passed straight through as the paging
     * cursor and page size, and the result list goes to setCommentList.
     */
    public void getData(String id,String marker,int limit){
        Observable<CommnetListResp> observable =  APIService.apiManager.getArticleComments(id, marker, limit);
        addSubscription(observable, new ApiCallback<CommnetListResp>() {
            @Override
            public void onSuccess(CommnetListResp info) {
                // A response whose error field is set counts as a failed request even though the
                // transport succeeded, so the activity is not handed a result in that case.
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                    return;
                }
                activity.setCommentList(info.getResult());
            }

            @Override
            public void onFailure(String msg) {
                // Transport-level failures are only toasted here; the activity's list is not
                // touched.
                ToastUtil.show(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Posts content as a comment on article id; the whole SuccessResp, not just its result, goes
     * to onArticleComent.
     */
    public void comment(String id,String content){
        Observable<SuccessResp> observable =  APIService.apiManager.articleComment(id,content);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                    return;
                }
                activity.onArticleComent(info);
            }

            @Override
            public void onFailure(String msg) {
                // Unlike getData, the failure text goes to the activity instead of a toast, so the
                // comment screen decides how to react.
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }



    /**
     * Sends the favor status for article id with the int forwarded unchanged; a transport failure
     * produces no callback to the activity.
     */
    public void articleFavor(String id,int status){
        Observable<SuccessResp> observable =  APIService.apiManager.articleFavor(id,status);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    System.out.println("请求失败---------------");
                    return;
                }
                activity.onArticleFavor(info);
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
     * Records a visit to article id and passes the returned article detail to onArticleVisit.
     */
    public void articleVisit(String id){
        Observable<ArticleDetailResp> observable =  APIService.apiManager.articleVisit(id);
        addSubscription(observable, new ApiCallback<ArticleDetailResp>() {
            @Override
            public void onSuccess(ArticleDetailResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    // Besides the toast, the activity is told through setFaied; this is the only
                    // method here that notifies the activity on a server error.
                    activity.setFaied();
                    return;
                }
                activity.onArticleVisit(info.getResult());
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
