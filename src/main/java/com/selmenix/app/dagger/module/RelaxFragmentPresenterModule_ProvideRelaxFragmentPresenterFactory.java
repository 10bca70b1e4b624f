/*
 * Wraps a RelaxFragmentPresenterModule as a Dagger Factory for RelaxFragmentPresenter. Each get()
 * delegates to the module, so callers receive a new presenter per call, all built on the same
 * fragment.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.RelaxFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RelaxFragmentPresenterModule_ProvideRelaxFragmentPresenterFactory
    implements Factory<RelaxFragmentPresenter> {
  private final RelaxFragmentPresenterModule module;

  public RelaxFragmentPresenterModule_ProvideRelaxFragmentPresenterFactory(
      RelaxFragmentPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RelaxFragmentPresenter get() {
    // Turns an unexpected null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRelaxFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RelaxFragmentPresenter> create(RelaxFragmentPresenterModule module) {
    return new RelaxFragmentPresenterModule_ProvideRelaxFragmentPresenterFactory(module);
  }
}
