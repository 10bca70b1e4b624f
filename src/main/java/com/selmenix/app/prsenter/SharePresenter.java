/*
 * Fetches share content for ShowShareDialog. Six methods each request it by id for one kind of
 * item: a trainer, an article, a course, an Opart item, a live session, or a course part. All six
 * route replies the same way. A clean ShareBean goes to setData together with the
 * ShareChoseFragment the caller passed in. Error replies and transport failures both end in
 * onFailed with a message string. The methods differ only in which apiManager call they make.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.ShareBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.share.ShareChoseFragment;
import com.selmenix.app.share.ShowShareDialog;

import rx.Observable;

public class SharePresenter extends BasePresenter {

    /**
     * The only receiver of results; fixed at construction and never reassigned.
     */
    private ShowShareDialog shareDialog;

    public SharePresenter(ShowShareDialog shareDialog){
        this.shareDialog = shareDialog;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        // Reduces the error to its message text, so both failure paths reach the dialog in the
        // same String form. It is reached only when getError() is non-null, so getMsg() always has
        // an object.
        shareDialog.onFailed(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * shareChoseFragment is declared final so the anonymous callback may read it. It is never sent
     * to the server, only handed back to the dialog with the reply.
     */
    public void postTrainer(String id, final ShareChoseFragment shareChoseFragment ){
        Observable<ShareBean> body = APIService.apiManager.postTrainerShare(id);
        addSubscription(body, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    shareDialog.setData(model, shareChoseFragment);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures pass their message straight through, with no ResponseInfo
                // involved.
                shareDialog.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow as postTrainer, but the request goes to the article share endpoint.
     */
    public void postArtical(String id, final ShareChoseFragment shareChoseFragment ){
        Observable<ShareBean> body = APIService.apiManager.postArticleShare(id);
        addSubscription(body, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    shareDialog.setData(model, shareChoseFragment);
                }
            }

            @Override
            public void onFailure(String msg) {
                shareDialog.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow, but the request goes to the course share endpoint.
     */
    public void postCourse(String id, final ShareChoseFragment shareChoseFragment ){
        Observable<ShareBean> body = APIService.apiManager.postCourseShare(id);
        addSubscription(body, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    shareDialog.setData(model, shareChoseFragment);
                }
            }

            @Override
            public void onFailure(String msg) {
                shareDialog.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow, but the request goes to postOpartShare.
     */
    public void postOpart(String id, final ShareChoseFragment shareChoseFragment ){
        Observable<ShareBean> body = APIService.apiManager.postOpartShare(id);
        addSubscription(body, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    shareDialog.setData(model, shareChoseFragment);
                }
            }

            @Override
            public void onFailure(String msg) {
                shareDialog.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow, but the request goes to the live share endpoint.
     */
    public void postLiveShare(String id, final ShareChoseFragment shareChoseFragment ){
        Observable<ShareBean> body = APIService.apiManager.postLiveShare(id);
        addSubscription(body, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    shareDialog.setData(model, shareChoseFragment);
                }
            }

            @Override
            public void onFailure(String msg) {
                shareDialog.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow, but it calls postCourseSharePart rather than postCourseShare.
     */
    public void postCoursePartShare(String id, final ShareChoseFragment shareChoseFragment ){
        Observable<ShareBean> body = APIService.apiManager.postCourseSharePart(id);
        addSubscription(body, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (model!= null && model.getError()!=null){
                    parserFailedMsg(model);
                }else {
                    shareDialog.setData(model, shareChoseFragment);
                }
            }

            @Override
            public void onFailure(String msg) {
                shareDialog.onFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
