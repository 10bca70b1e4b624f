/*
 * Dagger module that holds one LivePlayerActivity and provides LivePlayerActivityPresenter objects
 * built from it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.LivePlayerActivityPresenter;
import com.selmenix.app.ui.activity.LivePlayerActivity;

import dagger.Provides;

@dagger.Module
public class LivePlayerActivityPresenterMoudle {

    private LivePlayerActivity activity;

    public LivePlayerActivityPresenterMoudle(LivePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call creates a new presenter, and they all wrap the activity given to the constructor.
     */
    @Provides
    public LivePlayerActivityPresenter provideLivePlayerActivityPresenter() {
        return new LivePlayerActivityPresenter(activity);
    }

}
