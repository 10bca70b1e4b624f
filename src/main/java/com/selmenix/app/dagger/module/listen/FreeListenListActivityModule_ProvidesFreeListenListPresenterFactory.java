/*
 * Factory for FreeListenListActivityPresenter backed by a single FreeListenListActivityModule.
 * Each get() delegates to providesFreeListenListPresenter, so each request yields a separate
 * presenter bound to the module's activity.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.FreeListenListActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeListenListActivityModule_ProvidesFreeListenListPresenterFactory
    implements Factory<FreeListenListActivityPresenter> {
  private final FreeListenListActivityModule module;

  public FreeListenListActivityModule_ProvidesFreeListenListPresenterFactory(
      FreeListenListActivityModule module) {
    // This guard runs only with assertions enabled. Otherwise a null module fails with a
    // NullPointerException at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FreeListenListActivityPresenter get() {  
    // A null return from the module is rejected with a NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.providesFreeListenListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FreeListenListActivityPresenter> create(
      FreeListenListActivityModule module) {
    // This static factory method wraps the given module exactly as the constructor does.
    return new FreeListenListActivityModule_ProvidesFreeListenListPresenterFactory(module);
  }
}
