/*
 * Dagger component that uses BannerJumpDataMoudle to fill a BannerJumpNetData's injected members;
 * DaggerBannerJumpNetDataComponent implements it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.BannerJumpDataMoudle;
import com.selmenix.app.ui.module.BannerJumpNetData;

import dagger.Component;

@Component(modules = {BannerJumpDataMoudle.class})
public interface BannerJumpNetDataComponent {
    void inject(BannerJumpNetData bannerJumpNetData);
}
