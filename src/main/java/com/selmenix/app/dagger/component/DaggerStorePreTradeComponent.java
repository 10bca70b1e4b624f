/*
 * Supplies a StorePreTradePresenter to StroePreTradeDataModule instances. Builder requires a
 * StorePreTradeModule before build. initialize turns the module's factory into a provider, then
 * into a members injector for StroePreTradeDataModule. inject forwards each target object to that
 * injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StorePreTradeModule;
import com.selmenix.app.dagger.module.StorePreTradeModule_ProvidesModelPresenterFactory;
import com.selmenix.app.prsenter.StorePreTradePresenter;
import com.selmenix.app.ui.module.StroePreTradeDataModule;
import com.selmenix.app.ui.module.StroePreTradeDataModule_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStorePreTradeComponent implements StorePreTradeComponent {
  /**
   * Provider built from the module's factory; the injector below holds the same reference.
   */
  private Provider<StorePreTradePresenter> providesModelPresenterProvider;

  private MembersInjector<StroePreTradeDataModule> stroePreTradeDataModuleMembersInjector;

  private DaggerStorePreTradeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesModelPresenterProvider =
        StorePreTradeModule_ProvidesModelPresenterFactory.create(builder.storePreTradeModule);

    // Created after the provider on purpose, because create captures the field's current value,
    // which would otherwise be null.
    this.stroePreTradeDataModuleMembersInjector =
        StroePreTradeDataModule_MembersInjector.create(providesModelPresenterProvider);
  }

  @Override
  public void inject(StroePreTradeDataModule stroePreTradeDataModule) {
    stroePreTradeDataModuleMembersInjector.injectMembers(stroePreTradeDataModule);
  }

  public static final class Builder {
    private StorePreTradeModule storePreTradeModule;

    private Builder() {
    }

    public StorePreTradeComponent build() {
      // A missing storePreTradeModule makes build throw IllegalStateException before any wiring
      // happens.
      if (storePreTradeModule == null) {
        throw new IllegalStateException(StorePreTradeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerStorePreTradeComponent(this);
    }

    public Builder storePreTradeModule(StorePreTradeModule storePreTradeModule) {
      // Null is rejected immediately, and the Builder is returned so calls can be chained.
      this.storePreTradeModule = Preconditions.checkNotNull(storePreTradeModule);
      return this;
    }
  }
}
