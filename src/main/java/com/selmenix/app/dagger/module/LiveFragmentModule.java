/*
 * Dagger module that keeps one LiveFragment and builds LiveFragmentPresenter objects around it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.LiveFragmentPresenter;
import com.selmenix.app.ui.fragment.LiveFragment;

import dagger.Provides;

@dagger.Module
public class LiveFragmentModule {
    private LiveFragment mLiveFragment;

    public LiveFragmentModule(LiveFragment liveFragment) {
        mLiveFragment = liveFragment;
    }
    /**
     * Each call returns a new presenter that shares the stored fragment.
     */
    @Provides
    public LiveFragmentPresenter providesLiveFragmentPresenter(){
        return new LiveFragmentPresenter(mLiveFragment);
    }

}
