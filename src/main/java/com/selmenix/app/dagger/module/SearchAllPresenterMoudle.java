/*
 * Dagger module that holds a HomeSearchActivity and returns a HomePageSearchPresenter constructed
 * around it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.HomePageSearchPresenter;
import com.selmenix.app.ui.activity.HomeSearchActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchAllPresenterMoudle {
    private HomeSearchActivity activity;

    public SearchAllPresenterMoudle(HomeSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new presenter on every call, and all of them share the one stored activity.
     */
    @Provides
    public HomePageSearchPresenter provideSearchAllPresenter() {
        return new HomePageSearchPresenter(activity);
    }
}
