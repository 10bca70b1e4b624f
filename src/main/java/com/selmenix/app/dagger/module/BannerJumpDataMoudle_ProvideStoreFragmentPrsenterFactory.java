/*
 * Adapts BannerJumpDataMoudle.provideStoreFragmentPrsenter to a Dagger Factory. Since that module
 * method creates a new JumpBannerNetDataPresenter each time, every get() here yields a distinct
 * presenter over the same BannerJumpNetData.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.JumpBannerNetDataPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerJumpDataMoudle_ProvideStoreFragmentPrsenterFactory
    implements Factory<JumpBannerNetDataPresenter> {
  private final BannerJumpDataMoudle module;

  public BannerJumpDataMoudle_ProvideStoreFragmentPrsenterFactory(BannerJumpDataMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public JumpBannerNetDataPresenter get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideStoreFragmentPrsenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JumpBannerNetDataPresenter> create(BannerJumpDataMoudle module) {
    return new BannerJumpDataMoudle_ProvideStoreFragmentPrsenterFactory(module);
  }
}
