/*
 * Supplies FlatVideoActivity.presenter from a Dagger Provider kept since construction or create.
 * Each injectMembers call rejects a null activity with NullPointerException, then takes one
 * presenter from the provider.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.FlatVedioActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlatVideoActivity_MembersInjector implements MembersInjector<FlatVideoActivity> {
  private final Provider<FlatVedioActivityPresenter> presenterProvider;

  public FlatVideoActivity_MembersInjector(
      Provider<FlatVedioActivityPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FlatVideoActivity> create(
      Provider<FlatVedioActivityPresenter> presenterProvider) {
    return new FlatVideoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FlatVideoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
