/*
 * Supplies a UserFragment with its presenter for dagger: the constructor or create stores a
 * Provider, and each injectMembers call asks that provider for a value and writes it into the
 * fragment's field.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.UserFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserFragmentPresenter> mUserFragmentPresenterProvider;

  public UserFragment_MembersInjector(
      Provider<UserFragmentPresenter> mUserFragmentPresenterProvider) {
    assert mUserFragmentPresenterProvider != null;
    this.mUserFragmentPresenterProvider = mUserFragmentPresenterProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<UserFragmentPresenter> mUserFragmentPresenterProvider) {
    return new UserFragment_MembersInjector(mUserFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is touched, so get
    // is never called for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserFragmentPresenter = mUserFragmentPresenterProvider.get();
  }
}
