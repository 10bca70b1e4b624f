/*
 * Dagger module that stores a ResetPswActivity and supplies ResetPswActivityPresenter instances
 * built on it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ResetPswActivityPresenter;
import com.selmenix.app.ui.activity.ResetPswActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ResetPswActivityModule {
    private ResetPswActivity activity;

    public ResetPswActivityModule(ResetPswActivity activity) {
        this.activity = activity;
    }

    /**
     * Each request constructs a separate presenter; nothing is cached here.
     */
    @Provides
    public ResetPswActivityPresenter providesResetPswActivityPresenter() {
        return new ResetPswActivityPresenter(activity);
    }
}
