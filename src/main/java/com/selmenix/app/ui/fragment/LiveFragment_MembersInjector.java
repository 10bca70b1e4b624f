/*
 * Sets LiveFragment's presenter field from a Provider stored at construction, taking a value from
 * get() on each injection.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.LiveFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<LiveFragmentPresenter> mLiveFragmentPresenterProvider;

  public LiveFragment_MembersInjector(
      Provider<LiveFragmentPresenter> mLiveFragmentPresenterProvider) {
    // This check runs only when JVM assertions are enabled, so otherwise a null Provider shows up
    // as a NullPointerException at the first injection.
    assert mLiveFragmentPresenterProvider != null;
    this.mLiveFragmentPresenterProvider = mLiveFragmentPresenterProvider;
  }

  public static MembersInjector<LiveFragment> create(
      Provider<LiveFragmentPresenter> mLiveFragmentPresenterProvider) {
    return new LiveFragment_MembersInjector(mLiveFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // A null fragment is rejected before the Provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLiveFragmentPresenter = mLiveFragmentPresenterProvider.get();
  }

  /**
   * Performs the same field write for a caller that passes its own Provider, with no null check on
   * the fragment.
   */
  public static void injectMLiveFragmentPresenter(LiveFragment instance,
      Provider<LiveFragmentPresenter> mLiveFragmentPresenterProvider) {
    instance.mLiveFragmentPresenter = mLiveFragmentPresenterProvider.get();
  }
}
