/*
 * Dagger module that holds one RelaxActivity and supplies a RelaxActivityPresenter bound to it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.RelaxActivityPresenter;
import com.selmenix.app.ui.activity.relax.RelaxActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class RelaxActivityModule {
    private RelaxActivity activity;

    public RelaxActivityModule(RelaxActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new presenter for the stored activity.
     */
    @Provides
    public RelaxActivityPresenter providesCourseContentPresenter() {
        return new RelaxActivityPresenter(activity);
    }
}
