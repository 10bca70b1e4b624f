/*
 * Gives a FreeListenListActivity its presenter through Dagger's MembersInjector: the constructor
 * or create stores a presenter provider, and injectMembers or the static injectMPresenter writes
 * that provider's get() result into the activity's mPresenter field.
 */
package com.selmenix.app.ui.activity.listen_area;

import com.selmenix.app.prsenter.activity.listen.FreeListenListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeListenListActivity_MembersInjector implements MembersInjector<FreeListenListActivity> {
  private final Provider<FreeListenListActivityPresenter> mPresenterProvider;

  public FreeListenListActivity_MembersInjector(Provider<FreeListenListActivityPresenter> mPresenterProvider) {  
    // Assertions run only when the JVM enables them, so otherwise a null provider is stored and
    // fails at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeListenListActivity> create(Provider<FreeListenListActivityPresenter> mPresenterProvider) {  
      return new FreeListenListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeListenListActivity instance) {  
    // A null activity is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static path does no null check on instance.
   */
  public static void injectMPresenter(FreeListenListActivity instance, Provider<FreeListenListActivityPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
