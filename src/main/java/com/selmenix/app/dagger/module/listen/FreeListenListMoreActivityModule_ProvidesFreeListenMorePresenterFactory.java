/*
 * Factory for FreeListenListMoreActivityPresenter that wraps a single
 * FreeListenListMoreActivityModule. Its get() calls providesFreeListenMorePresenter every time, so
 * each request receives its own presenter over the module's activity.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.FreeListenListMoreActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeListenListMoreActivityModule_ProvidesFreeListenMorePresenterFactory
    implements Factory<FreeListenListMoreActivityPresenter> {
  private final FreeListenListMoreActivityModule module;

  public FreeListenListMoreActivityModule_ProvidesFreeListenMorePresenterFactory(
      FreeListenListMoreActivityModule module) {
    // This guard runs only when assertions are enabled. Otherwise a null module surfaces as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FreeListenListMoreActivityPresenter get() {  
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.providesFreeListenMorePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FreeListenListMoreActivityPresenter> create(
      FreeListenListMoreActivityModule module) {
    // This static entry point behaves like the constructor.
    return new FreeListenListMoreActivityModule_ProvidesFreeListenMorePresenterFactory(module);
  }
}
