/*
 * Assigns DonateDetailActivity's presenter field from a Provider. This happens either through
 * injectMembers on an injector that keeps the Provider, or through the static injectPresenter with
 * a Provider passed on each call. Each call takes a fresh Provider.get() result, and only
 * injectMembers checks the target for null first.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.DonateDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateDetailActivity_MembersInjector implements MembersInjector<DonateDetailActivity> {
  private final Provider<DonateDetailActivityPresenter> presenterProvider;

  public DonateDetailActivity_MembersInjector(Provider<DonateDetailActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DonateDetailActivity> create(
      Provider<DonateDetailActivityPresenter> presenterProvider) {
    return new DonateDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DonateDetailActivity instance) {
    // A null target throws before the Provider is ever asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DonateDetailActivity instance, Provider<DonateDetailActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
