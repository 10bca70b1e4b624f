/*
 * Factory that lets Dagger request DonateDetailActivityPresenter instances by delegating to
 * DonateDetailActivityModule and checking each result for null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.DonateDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DonateDetailActivityModule_ProvidesArticleDetailPresenterFactory
        implements Factory<DonateDetailActivityPresenter> {
  private final DonateDetailActivityModule module;

  public DonateDetailActivityModule_ProvidesArticleDetailPresenterFactory(
      DonateDetailActivityModule module) {
    // Runs only when JVM assertions are enabled, so a null module may be stored and fail later in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DonateDetailActivityPresenter get() {
    // Nothing is cached, so repeated get() calls build distinct presenters; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesArticleDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DonateDetailActivityPresenter> create(DonateDetailActivityModule module) {
    // Creates a new factory bound to the given module.
    return new DonateDetailActivityModule_ProvidesArticleDetailPresenterFactory(module);
  }
}
