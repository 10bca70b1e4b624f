/*
 * Exposes ShareModule's providesSharePresenter as a Dagger Factory. Each get() asks the stored
 * module again, which gives a new SharePresenter every time.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.SharePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareModule_ProvidesSharePresenterFactory
    implements Factory<SharePresenter> {
  private final ShareModule module;

  public ShareModule_ProvidesSharePresenterFactory(
      ShareModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharePresenter get() {
    // Any null from the module throws a NullPointerException with this message before it can reach
    // the caller.
    return Preconditions.checkNotNull(
        module.providesSharePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharePresenter> create(ShareModule module) {
    return new ShareModule_ProvidesSharePresenterFactory(module);
  }
}
