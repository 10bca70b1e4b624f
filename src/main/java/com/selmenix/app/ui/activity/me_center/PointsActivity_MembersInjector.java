/*
 * Dagger members injector that fills PointsActivity.presenter from a Provider. create wraps the
 * provider, and each injectMembers call takes a fresh get() from it.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.CoinExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsActivity_MembersInjector implements MembersInjector<PointsActivity> {
  private final Provider<CoinExchangePresenter> presenterProvider;

  public PointsActivity_MembersInjector(Provider<CoinExchangePresenter> presenterProvider) {  
    // This check takes effect only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PointsActivity> create(Provider<CoinExchangePresenter> presenterProvider) {  
      return new PointsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PointsActivity instance) {  
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static form sets the field directly and has no null check on instance.
   */
  public static void injectPresenter(PointsActivity instance, Provider<CoinExchangePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
