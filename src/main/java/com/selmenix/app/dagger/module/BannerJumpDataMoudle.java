/*
 * Dagger module that keeps the BannerJumpNetData passed at construction and gives it to a new
 * JumpBannerNetDataPresenter on every provideStoreFragmentPrsenter call.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.JumpBannerNetDataPresenter;
import com.selmenix.app.ui.module.BannerJumpNetData;

import dagger.Module;
import dagger.Provides;

@Module
public class BannerJumpDataMoudle {
    private BannerJumpNetData bannerJumpNetData;

    public BannerJumpDataMoudle(BannerJumpNetData bannerJumpNetData){
        this.bannerJumpNetData = bannerJumpNetData;
    }

    @Provides
    public JumpBannerNetDataPresenter provideStoreFragmentPrsenter(){
        return new JumpBannerNetDataPresenter(bannerJumpNetData);
    }
}
