/*
 * Factory for WithdrawActivityPresenter tied to one WithdrawActivityPresenterModule. Its get()
 * forwards to provideLoginActivityPresenter on every call, so no instance is reused between calls.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.WithdrawActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawActivityPresenterModule_ProvideLoginActivityPresenterFactory
    implements Factory<WithdrawActivityPresenter> {
  private final WithdrawActivityPresenterModule module;

  public WithdrawActivityPresenterModule_ProvideLoginActivityPresenterFactory(
      WithdrawActivityPresenterModule module) {
    // This guard applies only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawActivityPresenter get() {  
    // A null from the provide method ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLoginActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawActivityPresenter> create(
      WithdrawActivityPresenterModule module) {
    // This is a static entry point with the same effect as calling the constructor directly.
    return new WithdrawActivityPresenterModule_ProvideLoginActivityPresenterFactory(module);
  }
}
