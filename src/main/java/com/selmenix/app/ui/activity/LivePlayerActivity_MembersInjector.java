/*
 * Dagger members injector for the live player screen that writes a LivePlayerActivityPresenter,
 * taken from its Provider, into the activity's livePlayerActivityPresenter field.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.LivePlayerActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LivePlayerActivity_MembersInjector implements MembersInjector<LivePlayerActivity> {
  private final Provider<LivePlayerActivityPresenter> livePlayerActivityPresenterProvider;

  public LivePlayerActivity_MembersInjector(Provider<LivePlayerActivityPresenter> livePlayerActivityPresenterProvider) {  
    assert livePlayerActivityPresenterProvider != null;
    this.livePlayerActivityPresenterProvider = livePlayerActivityPresenterProvider;
  }

  public static MembersInjector<LivePlayerActivity> create(Provider<LivePlayerActivityPresenter> livePlayerActivityPresenterProvider) {  
      return new LivePlayerActivity_MembersInjector(livePlayerActivityPresenterProvider);
  }

  @Override
  public void injectMembers(LivePlayerActivity instance) {  
    // A null target is rejected with an explicit NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.livePlayerActivityPresenter = livePlayerActivityPresenterProvider.get();
  }

  /**
   * Static variant for one-off use with no null check, so a null instance fails on the field write
   * after the provider has already been called.
   */
  public static void injectLivePlayerActivityPresenter(LivePlayerActivity instance, Provider<LivePlayerActivityPresenter> livePlayerActivityPresenterProvider) {  
    instance.livePlayerActivityPresenter = livePlayerActivityPresenterProvider.get();
  }
}
