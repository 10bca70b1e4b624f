/*
 * Dagger module that keeps one ListenDetailFragment and produces ListenDetailFragmentPresenter
 * objects bound to it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ListenDetailFragmentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.ListenDetailFragment;

import dagger.Provides;

@dagger.Module
public class ListenDetailFragmentModule {
    /**
     * Package-private, unlike the private fields in the sibling modules, so other classes in this
     * package can read or replace it.
     */
    ListenDetailFragment listenDetailFragment;

    public ListenDetailFragmentModule(ListenDetailFragment fragment) {
        listenDetailFragment = fragment;
    }

    /**
     * Each call constructs a new presenter around the stored fragment.
     */
    @Provides
    public ListenDetailFragmentPresenter providesListenDetailsFragmentPresenter() {
        return new ListenDetailFragmentPresenter(listenDetailFragment);
    }
}
