/*
 * Dagger module that holds a LiveContributionFragment from its constructor and creates
 * LiveContributionFragmentPresenter objects for it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.LiveContributionFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.LiveContributionFragment;

import dagger.Provides;

@dagger.Module
public class LiveContributionFragmentModule {
    private LiveContributionFragment mFragment;

    public LiveContributionFragmentModule(LiveContributionFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Returns a new presenter on every call; all of them receive the same stored fragment.
     */
    @Provides
    public LiveContributionFragmentPresenter providesLiveContributionFragmentPresenter() {
        return new LiveContributionFragmentPresenter(mFragment);
    }
}
