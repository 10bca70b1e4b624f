/*
 * Dagger members injector that sets the music list screen's mPresenter from a Provider, either
 * through an instance made by create or through the static injectMPresenter.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.MusicListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicListActivity_MembersInjector implements MembersInjector<MusicListActivity> {
  private final Provider<MusicListActivityPresenter> mPresenterProvider;

  public MusicListActivity_MembersInjector(Provider<MusicListActivityPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MusicListActivity> create(Provider<MusicListActivityPresenter> mPresenterProvider) {  
      return new MusicListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MusicListActivity instance) {  
    // The target is checked before get is called, so a null instance never causes a presenter to
    // be created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new get call, and whether that yields a fresh presenter depends on
    // the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(MusicListActivity instance, Provider<MusicListActivityPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
