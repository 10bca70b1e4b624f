/*
 * Dagger module that keeps the RelaxFragment it was given and wraps it in a RelaxFragmentPresenter
 * whenever one is requested.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.RelaxFragmentPresenter;
import com.selmenix.app.ui.fragment.RelaxFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class RelaxFragmentPresenterModule {
    private RelaxFragment fragment;

    public RelaxFragmentPresenterModule(RelaxFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unscoped, so every call returns a separate presenter built on the same fragment.
     */
    @Provides
    public RelaxFragmentPresenter provideRelaxFragmentPresenter() {
        return new RelaxFragmentPresenter(fragment);
    }
}
