/*
 * Dagger module that stores a FreeListenListMoreActivity and builds a
 * FreeListenListMoreActivityPresenter around it through providesFreeListenMorePresenter.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.FreeListenListMoreActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity;

import dagger.Provides;

@dagger.Module
public class FreeListenListMoreActivityModule {

    /**
     * The field is package-private and is read on each provide call, so its current value decides
     * which activity the presenter gets.
     */
    FreeListenListMoreActivity activity;

    public FreeListenListMoreActivityModule(FreeListenListMoreActivity activity) {
        this.activity = activity;
    }

    @Provides
    public FreeListenListMoreActivityPresenter providesFreeListenMorePresenter(){
        // Each call gives a new presenter with no caching.
        return new FreeListenListMoreActivityPresenter(activity);
    }
}
