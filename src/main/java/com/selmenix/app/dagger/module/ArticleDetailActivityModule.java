/*
 * Dagger module that binds the ArticleDetailActivity supplied at construction into the
 * ArticleDetailActivityPresenter it provides, so the presenter works on that activity.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ArticleDetailActivityPresenter;
import com.selmenix.app.ui.activity.ArticleDetailActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ArticleDetailActivityModule {
    private ArticleDetailActivity activity;
    public ArticleDetailActivityModule(ArticleDetailActivity activity){
        this.activity = activity;
    }


    /**
     * Each call yields a new presenter over the same activity.
     */
    @Provides
    public ArticleDetailActivityPresenter providesArticleDetailPresenter(){
        return new ArticleDetailActivityPresenter(activity);
    }
}
