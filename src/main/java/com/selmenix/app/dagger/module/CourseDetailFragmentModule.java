/*
 * Dagger module that keeps the CourseDetailFragment given at construction and creates a
 * CourseDetailFragmentPresenter for it each time Dagger asks.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseDetailFragmentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseDetailFragmentModule {
    /**
     * Package-private, so code in the same package can read or replace the fragment before
     * provision.
     */
    CourseDetailFragment mCourseDetailFragment;
    public CourseDetailFragmentModule(CourseDetailFragment courseDetailFragment){
        this.mCourseDetailFragment = courseDetailFragment;
    }

    @Provides
    public CourseDetailFragmentPresenter providesCourseDetailFragmentPresenter(){
        // Builds a separate presenter on every call.
        return new CourseDetailFragmentPresenter(mCourseDetailFragment);
    }
}
