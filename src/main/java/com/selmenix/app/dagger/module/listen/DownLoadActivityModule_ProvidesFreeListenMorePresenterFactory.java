/*
 * Factory for DownLoadActivityPresenter that wraps one DownLoadActivityModule. Each get() calls
 * providesFreeListenMorePresenter anew, so callers never share a presenter instance.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.DownLoadActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownLoadActivityModule_ProvidesFreeListenMorePresenterFactory
    implements Factory<DownLoadActivityPresenter> {
  private final DownLoadActivityModule module;

  public DownLoadActivityModule_ProvidesFreeListenMorePresenterFactory(
      DownLoadActivityModule module) {
    // This check is active only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DownLoadActivityPresenter get() {  
    // A null presenter is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesFreeListenMorePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownLoadActivityPresenter> create(
      DownLoadActivityModule module) {
    // This has the same effect as the constructor and is exposed as a static method.
    return new DownLoadActivityModule_ProvidesFreeListenMorePresenterFactory(module);
  }
}
