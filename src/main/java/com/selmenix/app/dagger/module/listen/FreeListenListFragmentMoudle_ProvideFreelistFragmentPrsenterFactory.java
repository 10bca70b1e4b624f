/*
 * Factory for FreeListenListFragmentPresenter that holds one FreeListenListFragmentMoudle. It
 * forwards each get() to provideFreelistFragmentPrsenter, so repeated gets return distinct
 * presenters sharing one fragment.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.FreeListenListFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeListenListFragmentMoudle_ProvideFreelistFragmentPrsenterFactory
    implements Factory<FreeListenListFragmentPresenter> {
  private final FreeListenListFragmentMoudle module;

  public FreeListenListFragmentMoudle_ProvideFreelistFragmentPrsenterFactory(
      FreeListenListFragmentMoudle module) {
    // This check applies only when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
  }

  @Override
  public FreeListenListFragmentPresenter get() {  
    // A null result from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFreelistFragmentPrsenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FreeListenListFragmentPresenter> create(FreeListenListFragmentMoudle module) {
    // This static shortcut creates the factory around the given module.
    return new FreeListenListFragmentMoudle_ProvideFreelistFragmentPrsenterFactory(module);
  }
}
