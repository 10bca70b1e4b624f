/*
 * Factory that lets Dagger get a CoinPayPresenter by delegating to CoinPayModuleModule, and that
 * turns a null result into a failure instead of passing it on.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CoinPayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoinPayModuleModule_ProvideCoinPayModuleFactory
        implements Factory<CoinPayPresenter> {
  private final CoinPayModuleModule module;

  public CoinPayModuleModule_ProvideCoinPayModuleFactory(CoinPayModuleModule module) {
    // Checked only when JVM assertions are enabled; otherwise a null module is stored and fails
    // later, when get() dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public CoinPayPresenter get() {
    // Nothing is cached, so each get() returns a new presenter; if the provider returns null, this
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCoinPayModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoinPayPresenter> create(CoinPayModuleModule module) {
    return new CoinPayModuleModule_ProvideCoinPayModuleFactory(module);
  }
}
