/*
 * Dagger module that keeps the CommentListActivity it was built with and wraps it in a fresh
 * CommentListPresenter whenever one is requested.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CommentListPresenter;
import com.selmenix.app.ui.activity.CommentListActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class CommentListActivityModule {
    private CommentListActivity activity;

    public CommentListActivityModule(CommentListActivity activity){
        this.activity = activity;
    }
    @Provides
    public CommentListPresenter providesArticleDetailPresenter(){
        // Each call creates a separate presenter around the same activity.
        return new CommentListPresenter(activity);
    }
}
