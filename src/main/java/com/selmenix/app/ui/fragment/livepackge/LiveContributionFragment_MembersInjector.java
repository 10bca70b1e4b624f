/*
 * Sets the presenter field of LiveContributionFragment from a provider. injectMembers does this
 * for a given instance after a null check. The static injectPresenter does the same with a
 * provider passed in.
 */
package com.selmenix.app.ui.fragment.livepackge;

import com.selmenix.app.prsenter.LiveContributionFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveContributionFragment_MembersInjector implements MembersInjector<LiveContributionFragment> {
  private final Provider<LiveContributionFragmentPresenter> presenterProvider;

  public LiveContributionFragment_MembersInjector(
      Provider<LiveContributionFragmentPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider first fails
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveContributionFragment> create(
      Provider<LiveContributionFragmentPresenter> presenterProvider) {
    return new LiveContributionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveContributionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LiveContributionFragment instance, Provider<LiveContributionFragmentPresenter> presenterProvider) {
    // There is no null check on instance here. A null instance fails with a NullPointerException
    // when the field is assigned.
    instance.presenter = presenterProvider.get();
  }
}
