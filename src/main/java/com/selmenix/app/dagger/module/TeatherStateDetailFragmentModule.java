/*
 * Dagger module that keeps a TeacherStateFragment and wraps it in a TeacherStateFragmentPresenter
 * whenever one is requested.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.TeacherStateFragmentPresenter;
import com.selmenix.app.ui.fragment.TeacherStateFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class TeatherStateDetailFragmentModule {
    private TeacherStateFragment fragment;

    public TeatherStateDetailFragmentModule(TeacherStateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new TeacherStateFragmentPresenter on every call, and all of them share the stored
     * fragment.
     */
    @Provides
    public TeacherStateFragmentPresenter providesLiveFragmentPresenter() {
        return new TeacherStateFragmentPresenter(fragment);
    }
}
