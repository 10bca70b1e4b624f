/*
 * Dagger members injector that sets PlayBackFragment's package-private presenter field from a
 * Provider; create builds one, and injectMembers fills the field on each call.
 */
package com.selmenix.app.ui.fragment.livepackge;

import com.selmenix.app.prsenter.PlayBackFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayBackFragment_MembersInjector
    implements MembersInjector<PlayBackFragment> {
  private final Provider<PlayBackFragmentPresenter> mPlayBackFragmentPresenterProvider;

  public PlayBackFragment_MembersInjector(
      Provider<PlayBackFragmentPresenter> mPlayBackFragmentPresenterProvider) {
    // Checked only when assertions are enabled.
    assert mPlayBackFragmentPresenterProvider != null;
    this.mPlayBackFragmentPresenterProvider = mPlayBackFragmentPresenterProvider;
  }

  public static MembersInjector<PlayBackFragment> create(
      Provider<PlayBackFragmentPresenter> mPlayBackFragmentPresenterProvider) {
    return new PlayBackFragment_MembersInjector(mPlayBackFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(PlayBackFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs once per injection.
    instance.mPlayBackFragmentPresenter = mPlayBackFragmentPresenterProvider.get();
  }

  /**
   * Static variant that writes the same field; it calls the provider once per invocation and has
   * no explicit null check on instance.
   */
  public static void injectMPlayBackFragmentPresenter(
      PlayBackFragment instance,
      Provider<PlayBackFragmentPresenter> mPlayBackFragmentPresenterProvider) {
    instance.mPlayBackFragmentPresenter = mPlayBackFragmentPresenterProvider.get();
  }
}
