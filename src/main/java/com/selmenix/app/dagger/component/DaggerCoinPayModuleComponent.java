/*
 * Injects a CoinPayPresenter into a CoinPayModule UI object. The Builder collects a
 * CoinPayModuleModule, and build() checks it and constructs the component. initialize() derives a
 * presenter Provider and then a MembersInjector from that module. inject() fills the given
 * CoinPayModule through that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CoinPayModuleModule;
import com.selmenix.app.dagger.module.CoinPayModuleModule_ProvideCoinPayModuleFactory;
import com.selmenix.app.prsenter.CoinPayPresenter;
import com.selmenix.app.ui.module.CoinPayModule;
import com.selmenix.app.ui.module.CoinPayModule_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoinPayModuleComponent implements CoinPayModuleComponent {
  private MembersInjector<CoinPayModule> coinPayModuleMembersInjector;

  private Provider<CoinPayPresenter> provideCoinPayModuleProvider;

  private DaggerCoinPayModuleComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The module is read from the builder only here, so setting another module on the same builder
    // afterwards does not change this component.
    this.provideCoinPayModuleProvider =
        CoinPayModuleModule_ProvideCoinPayModuleFactory.create(builder.coinPayModuleModule);

    this.coinPayModuleMembersInjector =
        CoinPayModule_MembersInjector.create(provideCoinPayModuleProvider);
  }

  @Override
  public void inject(CoinPayModule payModule) {
    coinPayModuleMembersInjector.injectMembers(payModule);
  }

  public static final class Builder {
    private CoinPayModuleModule coinPayModuleModule;

    private Builder() {}

    public CoinPayModuleComponent build() {
      // Reaching this point means coinPayModuleModule() was never called, because that setter
      // refuses null.
      if (coinPayModuleModule == null) {
        throw new IllegalStateException(
            CoinPayModuleModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoinPayModuleComponent(this);
    }

    /**
     * Returns the same builder so the call can be chained into build().
     */
    public Builder coinPayModuleModule(CoinPayModuleModule coinPayModuleModule) {
      this.coinPayModuleModule = Preconditions.checkNotNull(coinPayModuleModule);
      return this;
    }
  }
}
