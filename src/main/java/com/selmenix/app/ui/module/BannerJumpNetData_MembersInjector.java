/*
 * Sets the presenter field on a BannerJumpNetData from a Provider. create wraps the provider, and
 * injectMembers rejects a null target and then assigns the value from Provider.get. The static
 * injectBannerNetDataPresenter makes the same assignment for a caller-supplied provider, without
 * the null check. The field is package-private, so this class has to stay in the same package as
 * its target.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.prsenter.JumpBannerNetDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerJumpNetData_MembersInjector implements MembersInjector<BannerJumpNetData> {
  private final Provider<JumpBannerNetDataPresenter> bannerNetDataPresenterProvider;

  public BannerJumpNetData_MembersInjector(
      Provider<JumpBannerNetDataPresenter> bannerNetDataPresenterProvider) {
    assert bannerNetDataPresenterProvider != null;
    this.bannerNetDataPresenterProvider = bannerNetDataPresenterProvider;
  }

  public static MembersInjector<BannerJumpNetData> create(
      Provider<JumpBannerNetDataPresenter> bannerNetDataPresenterProvider) {
    return new BannerJumpNetData_MembersInjector(bannerNetDataPresenterProvider);
  }

  @Override
  public void injectMembers(BannerJumpNetData instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether targets share one presenter depends on
    // the provider.
    instance.bannerNetDataPresenter = bannerNetDataPresenterProvider.get();
  }

  public static void injectBannerNetDataPresenter(
      BannerJumpNetData instance,
      Provider<JumpBannerNetDataPresenter> bannerNetDataPresenterProvider) {
    instance.bannerNetDataPresenter = bannerNetDataPresenterProvider.get();
  }
}
