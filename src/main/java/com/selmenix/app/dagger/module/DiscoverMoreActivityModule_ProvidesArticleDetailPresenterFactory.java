/*
 * Factory that lets Dagger resolve DiscoverMoreActivityPresenter by delegating to
 * DiscoverMoreActivityModule's provider method and refusing to return null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.DiscoverMoreActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverMoreActivityModule_ProvidesArticleDetailPresenterFactory
        implements Factory<DiscoverMoreActivityPresenter> {
  private final DiscoverMoreActivityModule module;

  public DiscoverMoreActivityModule_ProvidesArticleDetailPresenterFactory(
      DiscoverMoreActivityModule module) {
    // Effective only when JVM assertions are enabled, so a null module can still be stored in a
    // normal run.
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscoverMoreActivityPresenter get() {
    // Calls the provider on every get(), so presenters are never shared between requests; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesArticleDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverMoreActivityPresenter> create(
      DiscoverMoreActivityModule module) {
    // Builds a new factory around the given module; nothing is shared between factories.
    return new DiscoverMoreActivityModule_ProvidesArticleDetailPresenterFactory(module);
  }
}
