/*
 * Fills FreeListenListFragment's mPresenter from a Dagger Provider. create wraps a provider in an
 * injector, and injectMembers rejects a null fragment before assigning whatever get() returns.
 * injectMPresenter makes the same assignment from a provider passed per call, without the null
 * check.
 */
package com.selmenix.app.ui.activity.listen_area;

import com.selmenix.app.prsenter.activity.listen.FreeListenListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeListenListFragment_MembersInjector
    implements MembersInjector<FreeListenListFragment> {
  private final Provider<FreeListenListFragmentPresenter> mPresenterProvider;

  public FreeListenListFragment_MembersInjector(
      Provider<FreeListenListFragmentPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // the get() call in injectMembers.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeListenListFragment> create(
      Provider<FreeListenListFragmentPresenter> mPresenterProvider) {
    return new FreeListenListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeListenListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      FreeListenListFragment instance,
      Provider<FreeListenListFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
