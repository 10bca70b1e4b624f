/*
 * Dagger module that keeps the FlatVideoActivity passed at construction and wraps it in a fresh
 * FlatVedioActivityPresenter whenever Dagger needs one.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.FlatVedioActivityPresenter;
import com.selmenix.app.ui.activity.FlatVideoActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class FlatVedioActivityModule {
    /**
     * Set once in the constructor and handed to every presenter this module builds.
     */
    private FlatVideoActivity activity;

    public FlatVedioActivityModule(FlatVideoActivity activity){
        this.activity = activity;
    }
    @Provides
    public FlatVedioActivityPresenter providesFlatVedioPresenter(){
        // A new presenter per call, all over the same activity.
        return new FlatVedioActivityPresenter(activity);
    }
}
