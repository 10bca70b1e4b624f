/*
 * Supplies FreeListenListMoreActivity with its presenter for Dagger: the injector keeps a
 * presenter provider, and injectMembers or the static injectMPresenter sets the activity's
 * mPresenter from that provider's get call.
 */
package com.selmenix.app.ui.activity.listen_area;

import com.selmenix.app.prsenter.activity.listen.FreeListenListMoreActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeListenListMoreActivity_MembersInjector implements MembersInjector<FreeListenListMoreActivity> {
  private final Provider<FreeListenListMoreActivityPresenter> mPresenterProvider;

  public FreeListenListMoreActivity_MembersInjector(Provider<FreeListenListMoreActivityPresenter> mPresenterProvider) {  
    // This assert checks for a null provider only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeListenListMoreActivity> create(Provider<FreeListenListMoreActivityPresenter> mPresenterProvider) {  
      return new FreeListenListMoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeListenListMoreActivity instance) {  
    // A null activity fails here with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FreeListenListMoreActivity instance, Provider<FreeListenListMoreActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
