/*
 * Factory through which Dagger asks CommentListActivityModule for a CommentListPresenter; it keeps
 * the module and checks each result before returning it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CommentListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentListActivityModule_ProvidesArticleDetailPresenterFactory
        implements Factory<CommentListPresenter> {
  private final CommentListActivityModule module;

  public CommentListActivityModule_ProvidesArticleDetailPresenterFactory(
      CommentListActivityModule module) {
    // Runs only with assertions enabled, so in a normal run a null module is still stored and
    // fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CommentListPresenter get() {
    // Delegates on every call with no caching, and throws NullPointerException if the provider
    // method returns null.
    return Preconditions.checkNotNull(
        module.providesArticleDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentListPresenter> create(CommentListActivityModule module) {
    return new CommentListActivityModule_ProvidesArticleDetailPresenterFactory(module);
  }
}
