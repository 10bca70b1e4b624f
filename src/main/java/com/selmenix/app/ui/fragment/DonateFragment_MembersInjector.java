/*
 * Fills a DonateFragment's presenter field from a Provider, as a Dagger MembersInjector. create
 * wraps the provider, injectMembers rejects a null fragment before assigning, and the static
 * injectPresenter assigns without that check.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.DonateFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateFragment_MembersInjector implements MembersInjector<DonateFragment> {
  private final Provider<DonateFragmentPresenter> presenterProvider;

  public DonateFragment_MembersInjector(Provider<DonateFragmentPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DonateFragment> create(
      Provider<DonateFragmentPresenter> presenterProvider) {
    return new DonateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DonateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DonateFragment instance, Provider<DonateFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
