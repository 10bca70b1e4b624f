/*
 * Dagger members injector for FreeZoneActivity. It keeps a provider of FreeZoneActivityPresenter
 * and sets the activity's mPresenter field from it. injectMembers throws a NullPointerException
 * for a null activity; the static injectMPresenter sets the field without that check.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.FreeZoneActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeZoneActivity_MembersInjector implements MembersInjector<FreeZoneActivity> {
  private final Provider<FreeZoneActivityPresenter> mPresenterProvider;

  public FreeZoneActivity_MembersInjector(Provider<FreeZoneActivityPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeZoneActivity> create(Provider<FreeZoneActivityPresenter> mPresenterProvider) {
      return new FreeZoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeZoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is whatever the provider returns at the moment of injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FreeZoneActivity instance, Provider<FreeZoneActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
