/*
 * Dagger members injector that fills the fragment's presenter field from a Provider; create wraps
 * the provider, and each injectMembers call takes a fresh get() result and assigns it.
 */
package com.selmenix.app.ui.fragment.me_center;

import com.selmenix.app.prsenter.MinePointsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePointsFragment_MembersInjector implements MembersInjector<MinePointsFragment> {
  private final Provider<MinePointsPresenter> presenterProvider;

  public MinePointsFragment_MembersInjector(Provider<MinePointsPresenter> presenterProvider) {
    // The assert runs only with Java assertions enabled, so otherwise a null provider is accepted
    // and fails later in get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MinePointsFragment> create(
      Provider<MinePointsPresenter> presenterProvider) {
    return new MinePointsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MinePointsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant for a caller-supplied provider, without the null check on the instance.
   */
  public static void injectPresenter(
      MinePointsFragment instance, Provider<MinePointsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
