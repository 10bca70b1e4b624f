/*
 * Supplies DiscoverFragment's mPresenter from a Provider. injectMembers rejects a null fragment
 * and asks the provider again on every call, while injectMPresenter sets the field from a given
 * provider without that null check.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.DiscoverFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<DiscoverFragmentPresenter> mPresenterProvider;

  public DiscoverFragment_MembersInjector(Provider<DiscoverFragmentPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider shows up only at
    // injection time.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DiscoverFragment> create(Provider<DiscoverFragmentPresenter> mPresenterProvider) {
    return new DiscoverFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(DiscoverFragment instance, Provider<DiscoverFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
