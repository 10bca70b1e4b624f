/*
 * Dagger module that captures a ChooseSeatsActivity and builds a new ChooseSeatsActivityPresenter
 * around it on each providesChooseSeatsPresenter call.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ChooseSeatsActivityPresenter;
import com.selmenix.app.ui.activity.ChooseSeatsActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseSeatsActivityModule {
    /**
     * This field is package-private and not final, so a change made from this package affects the
     * presenters built after it.
     */
    ChooseSeatsActivity activity;
    public ChooseSeatsActivityModule(ChooseSeatsActivity activity){
        this.activity = activity;
    }
    @Provides
    public ChooseSeatsActivityPresenter providesChooseSeatsPresenter(){
        return new ChooseSeatsActivityPresenter(activity);
    }
}
