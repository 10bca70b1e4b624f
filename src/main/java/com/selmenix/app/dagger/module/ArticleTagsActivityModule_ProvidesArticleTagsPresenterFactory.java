/*
 * Adapts ArticleTagsActivityModule.providesArticleTagsPresenter to the Factory interface. Each
 * get() asks the module again and rejects a null presenter with NullPointerException.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ArticleTagsActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleTagsActivityModule_ProvidesArticleTagsPresenterFactory
    implements Factory<ArticleTagsActivityPresenter> {
  private final ArticleTagsActivityModule module;

  public ArticleTagsActivityModule_ProvidesArticleTagsPresenterFactory(
      ArticleTagsActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticleTagsActivityPresenter get() {
    return Preconditions.checkNotNull(
        module.providesArticleTagsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method is equivalent to the public constructor but returns the Factory interface
   * type.
   */
  public static Factory<ArticleTagsActivityPresenter> create(ArticleTagsActivityModule module) {
    return new ArticleTagsActivityModule_ProvidesArticleTagsPresenterFactory(module);
  }
}
