/*
 * Factory for VerifyCodeActivityPresenter that holds one VerifyCodeActivityModule and delegates
 * every get() to providesVerifyCodeActivityPresenter. Each get() therefore returns a new presenter
 * over the module's activity.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.VerifyCodeActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyCodeActivityModule_ProvidesVerifyCodeActivityPresenterFactory
    implements Factory<VerifyCodeActivityPresenter> {
  private final VerifyCodeActivityModule module;

  public VerifyCodeActivityModule_ProvidesVerifyCodeActivityPresenterFactory(
      VerifyCodeActivityModule module) {
    // This check runs only when assertions are enabled. Without them a null module fails at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public VerifyCodeActivityPresenter get() {  
    // A null from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.providesVerifyCodeActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyCodeActivityPresenter> create(VerifyCodeActivityModule module) {
    return new VerifyCodeActivityModule_ProvidesVerifyCodeActivityPresenterFactory(module);
  }
}
