/*
 * Fills the presenter field of a LearnAskFragment from a provider. create wraps the provider, and
 * each injectMembers call asks it for a value and assigns that directly to the field, so the field
 * cannot be private.
 */
package com.selmenix.app.ui.fragment.home;

import com.selmenix.app.prsenter.MeAskLearnFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearnAskFragment_MembersInjector implements MembersInjector<LearnAskFragment> {
  private final Provider<MeAskLearnFragmentPresenter> meAskLearnPresenterProvider;

  public LearnAskFragment_MembersInjector(
      Provider<MeAskLearnFragmentPresenter> meAskLearnPresenterProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider first fails
    // inside injectMembers.
    assert meAskLearnPresenterProvider != null;
    this.meAskLearnPresenterProvider = meAskLearnPresenterProvider;
  }

  public static MembersInjector<LearnAskFragment> create(
      Provider<MeAskLearnFragmentPresenter> meAskLearnPresenterProvider) {
    return new LearnAskFragment_MembersInjector(meAskLearnPresenterProvider);
  }

  @Override
  public void injectMembers(LearnAskFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.meAskLearnPresenter = meAskLearnPresenterProvider.get();
  }
}
