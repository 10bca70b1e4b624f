/*
 * Dagger members injector for MyLikeActivity. It holds a Provider of the list presenter, and on
 * injectMembers it asks the provider for a value and writes it into the activity's mPresenter
 * field. The static injectMPresenter performs the same write for callers that supply their own
 * provider, without the null check on the instance.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.MylikeListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLikeActivity_MembersInjector implements MembersInjector<MyLikeActivity> {
  private final Provider<MylikeListActivityPresenter> mPresenterProvider;

  public MyLikeActivity_MembersInjector(Provider<MylikeListActivityPresenter> mPresenterProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider shows up
    // later, at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyLikeActivity> create(Provider<MylikeListActivityPresenter> mPresenterProvider) {
    return new MyLikeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyLikeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(MyLikeActivity instance, Provider<MylikeListActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
