/*
 * Dagger module that stores a LearnAskFragment and produces MeAskLearnFragmentPresenter objects
 * bound to it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MeAskLearnFragmentPresenter;
import com.selmenix.app.ui.fragment.home.LearnAskFragment;

import dagger.Provides;

@dagger.Module
public class MeLearnAskFragmentModule {
    private LearnAskFragment learnAskFragment;

    public MeLearnAskFragmentModule(LearnAskFragment learnAskFragment) {
        this.learnAskFragment = learnAskFragment;
    }

    /**
     * Its name mentions LiveFragment, but it returns a new MeAskLearnFragmentPresenter on every
     * call.
     */
    @Provides
    public MeAskLearnFragmentPresenter providesLiveFragmentPresenter() {
        return new MeAskLearnFragmentPresenter(learnAskFragment);
    }
}
