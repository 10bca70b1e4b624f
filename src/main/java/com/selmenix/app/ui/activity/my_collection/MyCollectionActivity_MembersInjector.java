/*
 * Puts the presenter into a MyCollectionActivity for Dagger. The injector keeps the provider it
 * was given at construction, and each injectMembers call stores whatever provider.get() returns
 * into the activity's mPresenter field.
 */
package com.selmenix.app.ui.activity.my_collection;

import com.selmenix.app.prsenter.MyCollectActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionActivity_MembersInjector implements MembersInjector<MyCollectionActivity> {
  /**
   * This is where the presenter comes from, and it is asked once per injection call.
   */
  private final Provider<MyCollectActivityPresenter> mPresenterProvider;

  public MyCollectionActivity_MembersInjector(Provider<MyCollectActivityPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectionActivity> create(
      Provider<MyCollectActivityPresenter> mPresenterProvider) {
    return new MyCollectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectionActivity instance) {
    // A null activity is rejected with an exception rather than silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, taking the provider as an argument. It does not null-check
   * the instance.
   */
  public static void injectMPresenter(
      MyCollectionActivity instance, Provider<MyCollectActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
