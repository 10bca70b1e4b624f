/*
 * Dagger component that uses ArticleTagsActivityModule to fill an ArticleTagsActivity's injected
 * members; DaggerArticleTagsActivityComponent implements it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ArticleTagsActivityModule;
import com.selmenix.app.ui.activity.ArticleTagsActivity;

import dagger.Component;

@Component(modules = {ArticleTagsActivityModule.class})
public interface ArticleTagsActivityComponent {
    void inject(ArticleTagsActivity activity);
}
