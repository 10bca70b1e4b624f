/*
 * Dagger component declaring that CoinPayModuleModule supplies what inject puts into a
 * CoinPayModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CoinPayModuleModule;
import com.selmenix.app.ui.module.CoinPayModule;

import dagger.Component;

@Component(modules = CoinPayModuleModule.class)
public interface CoinPayModuleComponent {
    void inject(CoinPayModule coinPayModule);
}
