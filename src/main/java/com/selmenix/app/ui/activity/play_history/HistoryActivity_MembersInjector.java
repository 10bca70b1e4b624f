/*
 * Puts the presenter into a HistoryActivity for Dagger. The provider given at construction is
 * kept, and each injectMembers call stores provider.get() into the activity's mPresenter. create
 * is a static factory that only calls the constructor.
 */
package com.selmenix.app.ui.activity.play_history;

import com.selmenix.app.prsenter.HistoryActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryActivityPresenter> mPresenterProvider;

  public HistoryActivity_MembersInjector(
      Provider<HistoryActivityPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryActivityPresenter> mPresenterProvider) {
    return new HistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // A null activity is rejected with an exception rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
