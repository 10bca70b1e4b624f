/*
 * Fills the presenter field of HomeSearchActivity from a Provider held by a Dagger members
 * injector. create wraps a given provider, and injectMembers pulls one presenter from it for each
 * activity passed in.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.HomePageSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSearchActivity_MembersInjector
    implements MembersInjector<HomeSearchActivity> {
  private final Provider<HomePageSearchPresenter> presenterProvider;

  public HomeSearchActivity_MembersInjector(Provider<HomePageSearchPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled, so a null provider may otherwise fail
    // later, in get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeSearchActivity> create(
      Provider<HomePageSearchPresenter> presenterProvider) {
    return new HomeSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider's scope decides whether activities share
    // one presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static form skips the null check on the instance.
   */
  public static void injectPresenter(
      HomeSearchActivity instance, Provider<HomePageSearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
