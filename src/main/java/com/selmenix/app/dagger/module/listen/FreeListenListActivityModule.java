/*
 * Dagger module that holds a FreeListenListActivity and creates a FreeListenListActivityPresenter
 * for it through providesFreeListenListPresenter.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.FreeListenListActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.FreeListenListActivity;

import dagger.Provides;

@dagger.Module
public class FreeListenListActivityModule {

    /**
     * The field is package-private. Whatever value it holds when the provide method runs is what
     * the presenter receives.
     */
    FreeListenListActivity activity;

    public FreeListenListActivityModule(FreeListenListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public FreeListenListActivityPresenter providesFreeListenListPresenter(){
        // A new presenter is built on every call, with no scoping.
        return new FreeListenListActivityPresenter(activity);
    }
}
