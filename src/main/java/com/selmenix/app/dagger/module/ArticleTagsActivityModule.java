/*
 * Dagger module that stores an ArticleTagsActivity and supplies an ArticleTagsActivityPresenter
 * built on it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ArticleTagsActivityPresenter;
import com.selmenix.app.ui.activity.ArticleTagsActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ArticleTagsActivityModule {
    private ArticleTagsActivity activity;


    public ArticleTagsActivityModule(ArticleTagsActivity activity) {
        this.activity = activity;
    }

    /**
     * Unscoped provider: each call constructs a separate presenter, and all of them share the
     * stored activity.
     */
    @Provides
    public ArticleTagsActivityPresenter providesArticleTagsPresenter(){
        return new ArticleTagsActivityPresenter(activity);
    }
}
