/*
 * Dagger module that keeps a FreeListenListFragment and builds a FreeListenListFragmentPresenter
 * on it whenever provideFreelistFragmentPrsenter is called.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.FreeListenListFragmentPresenter;
import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment;

import dagger.Provides;

@dagger.Module
public class FreeListenListFragmentMoudle {

    /**
     * The fragment is fixed at construction and passed to every presenter this module creates.
     */
    private FreeListenListFragment mFragment;

    public FreeListenListFragmentMoudle(FreeListenListFragment fragment) {
        mFragment = fragment;
    }

    @Provides
    public FreeListenListFragmentPresenter provideFreelistFragmentPrsenter(){
        // Each call produces a new presenter instance.
        return new FreeListenListFragmentPresenter(mFragment);
    }
}
