/*
 * Fills the presenter field of a PrevueFragment from a stored Provider, either through
 * injectMembers on an instance or through the static helper, which takes its own Provider.
 */
package com.selmenix.app.ui.fragment.livepackge;

import com.selmenix.app.prsenter.PrevueFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrevueFragment_MembersInjector implements MembersInjector<PrevueFragment> {
  private final Provider<PrevueFragmentPresenter> mPrevueFragmentPresenterProvider;

  public PrevueFragment_MembersInjector(
      Provider<PrevueFragmentPresenter> mPrevueFragmentPresenterProvider) {
    assert mPrevueFragmentPresenterProvider != null;
    this.mPrevueFragmentPresenterProvider = mPrevueFragmentPresenterProvider;
  }

  public static MembersInjector<PrevueFragment> create(
      Provider<PrevueFragmentPresenter> mPrevueFragmentPresenterProvider) {
    return new PrevueFragment_MembersInjector(mPrevueFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(PrevueFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the presenter is new depends on that provider.
    instance.mPrevueFragmentPresenter = mPrevueFragmentPresenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, but with the caller's provider and no null check.
   */
  public static void injectMPrevueFragmentPresenter(
      PrevueFragment instance, Provider<PrevueFragmentPresenter> mPrevueFragmentPresenterProvider) {
    instance.mPrevueFragmentPresenter = mPrevueFragmentPresenterProvider.get();
  }
}
