/*
 * Assigns the package-private coinPayPresenter field of a CoinPayModule from a Provider. The
 * injectMembers method throws for a null target first, while the static injectCoinPayPresenter
 * helper assigns directly without that check.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.prsenter.CoinPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinPayModule_MembersInjector implements MembersInjector<CoinPayModule> {
  private final Provider<CoinPayPresenter> coinPayPresenterProvider;

  public CoinPayModule_MembersInjector(Provider<CoinPayPresenter> coinPayPresenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider passes here
    // and fails later at get.
    assert coinPayPresenterProvider != null;
    this.coinPayPresenterProvider = coinPayPresenterProvider;
  }

  public static MembersInjector<CoinPayModule> create(
      Provider<CoinPayPresenter> coinPayPresenterProvider) {
    return new CoinPayModule_MembersInjector(coinPayPresenterProvider);
  }

  @Override
  public void injectMembers(CoinPayModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.coinPayPresenter = coinPayPresenterProvider.get();
  }

  public static void injectCoinPayPresenter(
      CoinPayModule instance, Provider<CoinPayPresenter> coinPayPresenterProvider) {
    instance.coinPayPresenter = coinPayPresenterProvider.get();
  }
}
