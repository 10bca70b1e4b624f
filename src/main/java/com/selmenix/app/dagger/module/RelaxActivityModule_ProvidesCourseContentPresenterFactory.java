/*
 * Exposes RelaxActivityModule's presenter method as a Dagger Factory. The module is stored once,
 * and every get() calls providesCourseContentPresenter on it, which yields a new
 * RelaxActivityPresenter per call.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.RelaxActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RelaxActivityModule_ProvidesCourseContentPresenterFactory
    implements Factory<RelaxActivityPresenter> {
  private final RelaxActivityModule module;

  public RelaxActivityModule_ProvidesCourseContentPresenterFactory(
      RelaxActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RelaxActivityPresenter get() {
    // A null result throws a NullPointerException with this message instead of being handed to the
    // caller.
    return Preconditions.checkNotNull(
        module.providesCourseContentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RelaxActivityPresenter> create(RelaxActivityModule module) {
    return new RelaxActivityModule_ProvidesCourseContentPresenterFactory(module);
  }
}
