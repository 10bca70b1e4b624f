/*
 * Lets the dependency graph obtain a MiricalActivityPresenter tied to the MiricalCoinActivity
 * supplied when the module is built.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MiricalActivityPresenter;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MiricalCoinActivityModule {
    private MiricalCoinActivity activity;

    public MiricalCoinActivityModule(MiricalCoinActivity activity) {
        this.activity = activity;
    }
    /**
     * Each call builds a new presenter over the same stored activity.
     */
    @Provides
    public MiricalActivityPresenter providesMiricalPresenter(){
        return new MiricalActivityPresenter(activity);
    }
}
