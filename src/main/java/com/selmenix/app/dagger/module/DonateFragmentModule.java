/*
 * Dagger module that keeps one DonateFragment and builds a DonateFragmentPresenter around it each
 * time Dagger asks for that type.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.DonateFragmentPresenter;
import com.selmenix.app.ui.fragment.DonateFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class DonateFragmentModule {
    /**
     * Assigned only by the constructor.
     */
    private DonateFragment fragment;

    public DonateFragmentModule(DonateFragment fragment){
        this.fragment = fragment;
    }

    @Provides
    public DonateFragmentPresenter providesDonateFragmentPresenter(){
        // Every call produces a new presenter over the same fragment.
        return new DonateFragmentPresenter(fragment);
    }
}
