/*
 * Dagger module that holds a StroePreTradeDataModule and passes it into each
 * StorePreTradePresenter it supplies.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.StorePreTradePresenter;
import com.selmenix.app.ui.module.StroePreTradeDataModule;

import dagger.Module;
import dagger.Provides;

@Module
public class StorePreTradeModule {
    private StroePreTradeDataModule module;

    public StorePreTradeModule(StroePreTradeDataModule module) {
        this.module = module;
    }

    /**
     * Every call yields a separate presenter, and all of them share the same stored module.
     */
    @Provides
    public StorePreTradePresenter providesModelPresenter() {
        return new StorePreTradePresenter(module);
    }
}
