/*
 * Supplies DiscoverMoreActivity.mPresenter from a Dagger Provider kept since construction or
 * create. injectMembers rejects a null activity and then takes one presenter from the provider per
 * call. injectMPresenter does the same assignment on its own, without the null check.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.DiscoverMoreActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverMoreActivity_MembersInjector implements MembersInjector<DiscoverMoreActivity> {
  private final Provider<DiscoverMoreActivityPresenter> mPresenterProvider;

  public DiscoverMoreActivity_MembersInjector(
      Provider<DiscoverMoreActivityPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DiscoverMoreActivity> create(
      Provider<DiscoverMoreActivityPresenter> mPresenterProvider) {
    return new DiscoverMoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoverMoreActivity instance) {
    // A null activity throws NullPointerException here rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(DiscoverMoreActivity instance,
      Provider<DiscoverMoreActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
