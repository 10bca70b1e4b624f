/*
 * Factory for VRActivityPresenter backed by one VRActivityModule. Its get() calls
 * ProvidesLiveDetailActivityPresenter on that module, and create() is a static shortcut for the
 * constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.VRActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VRActivityModule_ProvidesLiveDetailActivityPresenterFactory
    implements Factory<VRActivityPresenter> {
  private final VRActivityModule module;

  public VRActivityModule_ProvidesLiveDetailActivityPresenterFactory(
      VRActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VRActivityPresenter get() {  
    // A null presenter from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.ProvidesLiveDetailActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VRActivityPresenter> create(VRActivityModule module) {
    return new VRActivityModule_ProvidesLiveDetailActivityPresenterFactory(module);
  }
}
