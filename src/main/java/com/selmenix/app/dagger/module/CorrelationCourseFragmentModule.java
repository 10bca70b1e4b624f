/*
 * Dagger module that captures a CorrelationCourseFragment when it is built and supplies a
 * CorrelationCourseFragmentPresenter bound to it each time Dagger resolves that type.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CorrelationCourseFragmentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.CorrelationCourseFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class CorrelationCourseFragmentModule {
    /**
     * Package-private, so other classes in this package can read or replace the fragment before a
     * presenter is provided.
     */
    CorrelationCourseFragment mCorrelationCourseFragment;
    public CorrelationCourseFragmentModule(CorrelationCourseFragment mCorrelationCourseFragment){
        this.mCorrelationCourseFragment = mCorrelationCourseFragment;
    }
    @Provides
    public CorrelationCourseFragmentPresenter providesCorrelationCourseFragmentPresenter(){
        // Returns a new presenter on each call.
        return new CorrelationCourseFragmentPresenter(mCorrelationCourseFragment);
    }
}
