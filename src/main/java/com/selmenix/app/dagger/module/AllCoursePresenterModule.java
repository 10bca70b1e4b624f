/*
 * Dagger module that keeps the CoursePlayPagerFragment it is constructed with and passes that
 * fragment to every AllCourseFragmentPresenter it provides.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.AllCourseFragmentPresenter;
import com.selmenix.app.ui.fragment.home.CoursePlayPagerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class AllCoursePresenterModule{
    private CoursePlayPagerFragment mCoursePlayPagerFragment;

    public AllCoursePresenterModule(CoursePlayPagerFragment coursePlayPagerFragment) {
        this. mCoursePlayPagerFragment=coursePlayPagerFragment;
    }

    /**
     * A new presenter is built on each call, but all of them share the same fragment.
     */
    @Provides
    public AllCourseFragmentPresenter provideAllCourseActivityPresenter(){
        return new AllCourseFragmentPresenter(mCoursePlayPagerFragment);
    }
}
