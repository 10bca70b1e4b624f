/*
 * Fills the presenter field of a StoreFragment from a Provider held since construction. Each
 * injectMembers call asks that provider for a presenter, so instance sharing depends on the
 * provider, and a null fragment gets a NullPointerException with a message.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.StoreFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
  private final Provider<StoreFragmentPresenter> mStoreFragmentPresenterProvider;

  public StoreFragment_MembersInjector(Provider<StoreFragmentPresenter> mStoreFragmentPresenterProvider) {  
    // Only checked when assertions are enabled.
    assert mStoreFragmentPresenterProvider != null;
    this.mStoreFragmentPresenterProvider = mStoreFragmentPresenterProvider;
  }

  public static MembersInjector<StoreFragment> create(Provider<StoreFragmentPresenter> mStoreFragmentPresenterProvider) {  
      return new StoreFragment_MembersInjector(mStoreFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(StoreFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mStoreFragmentPresenter = mStoreFragmentPresenterProvider.get();
  }

  /**
   * Static form that assigns the field without checking instance for null.
   */
  public static void injectMStoreFragmentPresenter(StoreFragment instance, Provider<StoreFragmentPresenter> mStoreFragmentPresenterProvider) {  
    instance.mStoreFragmentPresenter = mStoreFragmentPresenterProvider.get();
  }
}
