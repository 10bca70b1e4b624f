/*
 * Sets the presenter field of a StroePreTradeDataModule to a value taken from the given Provider,
 * either through injectMembers or the static injectPresenter.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.prsenter.StorePreTradePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StroePreTradeDataModule_MembersInjector implements MembersInjector<StroePreTradeDataModule> {
  private final Provider<StorePreTradePresenter> presenterProvider;

  public StroePreTradeDataModule_MembersInjector(Provider<StorePreTradePresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StroePreTradeDataModule> create(
      Provider<StorePreTradePresenter> presenterProvider) {
    return new StroePreTradeDataModule_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StroePreTradeDataModule instance) {
    // A null target is rejected with a NullPointerException; injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each call; whether it is the same instance each time
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(StroePreTradeDataModule instance,
      Provider<StorePreTradePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
