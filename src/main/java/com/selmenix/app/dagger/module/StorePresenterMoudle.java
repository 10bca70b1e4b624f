/*
 * Dagger module that keeps a StoreFragment and supplies StoreFragmentPresenter instances
 * constructed on it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.StoreFragmentPresenter;
import com.selmenix.app.ui.fragment.StoreFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class StorePresenterMoudle {

    private StoreFragment mStoreFragment;

    public StorePresenterMoudle(StoreFragment storeFragment) {
        mStoreFragment = storeFragment;
    }

    /**
     * Creates a new presenter on each call; all of them share the same fragment reference.
     */
    @Provides
    public StoreFragmentPresenter provideStoreFragmentPrsenter() {
        return new StoreFragmentPresenter(mStoreFragment);
    }
}
