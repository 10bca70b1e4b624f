/*
 * Supplies a PrevueFragmentPresenter wired to the PrevueFragment handed to the constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PrevueFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.PrevueFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PrevuePresenterMoudle {
    private PrevueFragment mPrevueFragment;

    public PrevuePresenterMoudle(PrevueFragment prevueFragment) {
        mPrevueFragment = prevueFragment;
    }
    /**
     * Builds a new presenter on each call; the stored fragment is passed on unchanged, even if it
     * is null.
     */
    @Provides
    public PrevueFragmentPresenter mPrevueFragmentPresenter(){
        return new PrevueFragmentPresenter(mPrevueFragment);
    }
}
