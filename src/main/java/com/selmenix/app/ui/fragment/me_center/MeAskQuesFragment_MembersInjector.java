/*
 * Fills the presenter field of a MeAskQuesFragment from a stored Provider, either through
 * injectMembers on an instance or through a static helper given its own Provider.
 */
package com.selmenix.app.ui.fragment.me_center;

import com.selmenix.app.prsenter.MeAskQuesFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeAskQuesFragment_MembersInjector implements MembersInjector<MeAskQuesFragment> {
  private final Provider<MeAskQuesFragmentPresenter> presenterProvider;

  public MeAskQuesFragment_MembersInjector(Provider<MeAskQuesFragmentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeAskQuesFragment> create(
      Provider<MeAskQuesFragmentPresenter> presenterProvider) {
    return new MeAskQuesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeAskQuesFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, but with the caller's provider and no null check
   * on the instance.
   */
  public static void injectPresenter(
      MeAskQuesFragment instance, Provider<MeAskQuesFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
