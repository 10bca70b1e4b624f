/*
 * Dagger component interface whose injection target is StroePreTradeDataModule, filled from
 * StorePreTradeModule bindings.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StorePreTradeModule;
import com.selmenix.app.ui.module.StroePreTradeDataModule;

import dagger.Component;

@Component(modules = StorePreTradeModule.class)
public interface StorePreTradeComponent {
  void inject(StroePreTradeDataModule stroePreTradeDataModule);
}
