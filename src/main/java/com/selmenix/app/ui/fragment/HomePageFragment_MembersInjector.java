/*
 * Dagger members injector that fills HomePageFragment's mFindFragmentPresenter field from a
 * Provider of HomeFragmentPresenter. Dagger calls injectMembers on an existing fragment instance.
 * The static helper lets other injection code set just this one field.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.HomeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<HomeFragmentPresenter> mFindFragmentPresenterProvider;

  public HomePageFragment_MembersInjector(Provider<HomeFragmentPresenter> mFindFragmentPresenterProvider) {  
    // The check runs only when JVM assertions are on. Otherwise a null provider fails later, in
    // injectMembers.
    assert mFindFragmentPresenterProvider != null;
    this.mFindFragmentPresenterProvider = mFindFragmentPresenterProvider;
  }

  public static MembersInjector<HomePageFragment> create(Provider<HomeFragmentPresenter> mFindFragmentPresenterProvider) {
      return new HomePageFragment_MembersInjector(mFindFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection. Whether this gives a fresh or a shared presenter depends
    // on the provider's scope.
    instance.mFindFragmentPresenter = mFindFragmentPresenterProvider.get();
  }
  
  /**
   * Unlike injectMembers, this has no null check on instance.
   */
  public static void injectMFindFragmentPresenter(HomePageFragment instance, Provider<HomeFragmentPresenter> mFindFragmentPresenterProvider) {
    instance.mFindFragmentPresenter = mFindFragmentPresenterProvider.get();
  }
}
