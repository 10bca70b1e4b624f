/*
 * Binds the MinePointsFragment given at construction into the dependency graph as the view of a
 * MinePointsPresenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MinePointsPresenter;
import com.selmenix.app.ui.fragment.me_center.MinePointsFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class MinePointsPresenterMoudle {
    private MinePointsFragment fragment;

    public MinePointsPresenterMoudle(MinePointsFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Creates a new presenter on each call and passes the stored fragment to it unchanged.
     */
    @Provides
    public MinePointsPresenter provideSearchAllPresenter(){
        return new MinePointsPresenter(fragment);
    }
}
