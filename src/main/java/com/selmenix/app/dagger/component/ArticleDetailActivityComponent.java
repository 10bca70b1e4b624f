/*
 * Dagger component that uses ArticleDetailActivityModule to fill an ArticleDetailActivity's
 * injected members; DaggerArticleDetailActivityComponent implements it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ArticleDetailActivityModule;
import com.selmenix.app.ui.activity.ArticleDetailActivity;

import dagger.Component;

@Component(modules = {ArticleDetailActivityModule.class})
public interface ArticleDetailActivityComponent {
    void inject(ArticleDetailActivity activity);
}
