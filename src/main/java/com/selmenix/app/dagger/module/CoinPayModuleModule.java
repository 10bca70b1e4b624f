/*
 * Dagger module that holds one CoinPayModule and builds a CoinPayPresenter around it whenever the
 * graph asks for one.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CoinPayPresenter;
import com.selmenix.app.ui.module.CoinPayModule;

import dagger.Module;
import dagger.Provides;

@Module

public class CoinPayModuleModule {
    private CoinPayModule payModule;

    public CoinPayModuleModule(CoinPayModule payModule) {
        this.payModule = payModule;
    }


    @Provides
    public CoinPayPresenter provideCoinPayModule() {
        // Builds a new presenter on every call, and each one shares the same stored payModule.
        return new CoinPayPresenter(payModule);
    }


}
