/*
 * Drives the article tags screen with three requests: a list filtered by a params map with marker
 * and size, the list of title tags, and the articles for one tag id. Each success is passed to its
 * own activity setter. For a response with a non-null error, the code only prints a line to
 * standard output. It never calls parserFailedMsg, and that method is empty anyway, so the
 * activity is not told. Transport failures and the finish callback are also ignored.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.ArticleTagsBean;
import com.selmenix.app.bean.net.ArticleTitleTagsBean;
import com.selmenix.app.bean.net.ArticlesListBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.ArticleTagsActivity;

import java.util.Map;

import rx.Observable;

public class ArticleTagsActivityPresenter extends BasePresenter {

    private ArticleTagsActivity mActivity;

    public ArticleTagsActivityPresenter(ArticleTagsActivity activity) {
        mActivity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {

    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * params, marker and size are all passed unchanged to findTagsAndLoad.
     */
    public void getData(Map<String,String> params, String marker, int size) {
        Observable<ArticleTagsBean> observable = APIService.apiManager.findTagsAndLoad(params,marker,size);
        addSubscription(observable, new ApiCallback<ArticleTagsBean>() {
            @Override
            public void onSuccess(ArticleTagsBean info) {
                if(info != null && info.getError() != null){
                    // Error responses stop here with a console print, and the activity receives
                    // nothing.
                    System.out.println("请求失败---------------");
                }else {
                    mActivity.setData(info);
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
     * Takes no input; the response fills the activity's title tags.
     */
    public void postTagsData() {
        Observable<ArticleTitleTagsBean> observable = APIService.apiManager.postArticleTags();
        addSubscription(observable, new ApiCallback<ArticleTitleTagsBean>() {
            @Override
            public void onSuccess(ArticleTitleTagsBean info) {
                if(info != null && info.getError() != null){
                    System.out.println("请求失败---------------");
                }else {
                    mActivity.setTitleTags(info);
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
     * tagId is the only input and is sent to findArticleByTag unchanged.
     */
    public void getDataByTag(String tagId) {
        Observable<ArticlesListBean> observable = APIService.apiManager.findArticleByTag(tagId);
        addSubscription(observable, new ApiCallback<ArticlesListBean>() {
            @Override
            public void onSuccess(ArticlesListBean info) {
                if(info != null && info.getError() != null){
                    System.out.println("请求失败---------------");
                }else {
                    mActivity.setDataByTag(info);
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
