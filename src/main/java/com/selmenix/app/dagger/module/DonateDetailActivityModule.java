/*
 * Dagger module that binds the DonateDetailActivity passed at construction to a new
 * DonateDetailActivityPresenter each time that presenter is injected.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.DonateDetailActivityPresenter;
import com.selmenix.app.ui.activity.me_center.DonateDetailActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DonateDetailActivityModule {
    /**
     * Set only in the constructor and shared by every presenter this module builds.
     */
    private DonateDetailActivity activity;

    public DonateDetailActivityModule(DonateDetailActivity activity){
        this.activity = activity;
    }
    @Provides
    public DonateDetailActivityPresenter providesArticleDetailPresenter(){
        // Returns a DonateDetailActivityPresenter, creating a new one per call.
        return new DonateDetailActivityPresenter(activity);
    }
}
