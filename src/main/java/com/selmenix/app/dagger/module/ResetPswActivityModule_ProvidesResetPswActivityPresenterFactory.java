/*
 * Adapts ResetPswActivityModule to Dagger's Factory interface for ResetPswActivityPresenter. The
 * module passed in is kept for the factory's lifetime, and get() forwards to its provider method,
 * which produces a new presenter on every call.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ResetPswActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPswActivityModule_ProvidesResetPswActivityPresenterFactory
    implements Factory<ResetPswActivityPresenter> {
  private final ResetPswActivityModule module;

  public ResetPswActivityModule_ProvidesResetPswActivityPresenterFactory(
      ResetPswActivityModule module) {
    // This is checked only when Java assertions are enabled; otherwise a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ResetPswActivityPresenter get() {
    return Preconditions.checkNotNull(
        module.providesResetPswActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPswActivityPresenter> create(ResetPswActivityModule module) {
    return new ResetPswActivityModule_ProvidesResetPswActivityPresenterFactory(module);
  }
}
