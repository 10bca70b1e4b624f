/*
 * Wraps ArticleDetailActivityModule.providesArticleDetailPresenter in a Dagger Factory. The create
 * method returns a new factory bound to the given module, and get() delegates to the module on
 * every call with a non-null check.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ArticleDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleDetailActivityModule_ProvidesArticleDetailPresenterFactory
    implements Factory<ArticleDetailActivityPresenter> {
  private final ArticleDetailActivityModule module;

  public ArticleDetailActivityModule_ProvidesArticleDetailPresenterFactory(
      ArticleDetailActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleDetailActivityPresenter get() {
    // The module's provider method is called here on each get(), so this factory adds no caching
    // of its own.
    return Preconditions.checkNotNull(
        module.providesArticleDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArticleDetailActivityPresenter> create(
      ArticleDetailActivityModule module) {
    return new ArticleDetailActivityModule_ProvidesArticleDetailPresenterFactory(module);
  }
}
