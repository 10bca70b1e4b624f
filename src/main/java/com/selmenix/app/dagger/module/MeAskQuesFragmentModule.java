/*
 * Dagger module that keeps a MeAskQuesFragment and builds MeAskQuesFragmentPresenter objects for
 * it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MeAskQuesFragmentPresenter;
import com.selmenix.app.ui.fragment.me_center.MeAskQuesFragment;

import dagger.Provides;

@dagger.Module
public class MeAskQuesFragmentModule {
    private MeAskQuesFragment fragment;

    public MeAskQuesFragmentModule(MeAskQuesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Despite the LiveFragment wording in its name, this returns a new MeAskQuesFragmentPresenter
     * on each call.
     */
    @Provides
    public MeAskQuesFragmentPresenter providesLiveFragmentPresenter() {
        return new MeAskQuesFragmentPresenter(fragment);
    }
}
