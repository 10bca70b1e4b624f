/*
 * Dagger members injector that fills OnlineFragment's public presenter field from a Provider;
 * create builds one, and injectMembers sets the field each time it is called.
 */
package com.selmenix.app.ui.fragment.livepackge;

import com.selmenix.app.prsenter.OnLineFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineFragment_MembersInjector
    implements MembersInjector<OnlineFragment> {
  private final Provider<OnLineFragmentPresenter> mOnLineFragmentPresenterProvider;

  public OnlineFragment_MembersInjector(
      Provider<OnLineFragmentPresenter> mOnLineFragmentPresenterProvider) {
    // Checked only when assertions are enabled.
    assert mOnLineFragmentPresenterProvider != null;
    this.mOnLineFragmentPresenterProvider = mOnLineFragmentPresenterProvider;
  }

  public static MembersInjector<OnlineFragment> create(
      Provider<OnLineFragmentPresenter> mOnLineFragmentPresenterProvider) {
    return new OnlineFragment_MembersInjector(mOnLineFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(OnlineFragment instance) {
    // A null fragment is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on every injection.
    instance.mOnLineFragmentPresenter = mOnLineFragmentPresenterProvider.get();
  }
}
