/*
 * Lets a Dagger component obtain RegisterActivityPresenter instances through the Factory
 * interface. Each get() is forwarded to the stored module, which builds a new presenter every
 * time.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.RegisterActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterActivityModule_ProvidesRegisterActivityPresenterFactory
    implements Factory<RegisterActivityPresenter> {
  private final RegisterActivityModule module;

  public RegisterActivityModule_ProvidesRegisterActivityPresenterFactory(
      RegisterActivityModule module) {
    // Java asserts run only when assertions are enabled, so otherwise a null module gets through
    // and fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterActivityPresenter get() {
    return Preconditions.checkNotNull(
        module.providesRegisterActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterActivityPresenter> create(RegisterActivityModule module) {
    return new RegisterActivityModule_ProvidesRegisterActivityPresenterFactory(module);
  }
}
