/*
 * Factory for SpeOrderMoreActivityPresenter that holds one SpeOrderMoreActivityModule. Its get()
 * calls providesFreeListenMorePresenter on every request, so each caller receives its own
 * presenter over the module's activity.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.SpeOrderMoreActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpeOrderMoreActivityModule_ProvidesFreeListenMorePresenterFactory
    implements Factory<SpeOrderMoreActivityPresenter> {
  private final SpeOrderMoreActivityModule module;

  public SpeOrderMoreActivityModule_ProvidesFreeListenMorePresenterFactory(
      SpeOrderMoreActivityModule module) {
    // This guard applies only when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
  }

  @Override
  public SpeOrderMoreActivityPresenter get() {  
    // If the module yields null, this throws a NullPointerException with the message below rather
    // than returning null.
    return Preconditions.checkNotNull(
        module.providesFreeListenMorePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpeOrderMoreActivityPresenter> create(
      SpeOrderMoreActivityModule module) {
    // This static entry point has the same effect as the constructor.
    return new SpeOrderMoreActivityModule_ProvidesFreeListenMorePresenterFactory(module);
  }
}
