/*
 * Dagger module that holds one CourseFragment and supplies a CourseFragmentPresenter built around
 * it each time Dagger resolves that type.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseFragmentPresenter;
import com.selmenix.app.ui.fragment.CourseFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseFragmentPresenterModule {

  /**
   * Holds the CourseFragment passed to the constructor; it is set only there.
   */
  private CourseFragment mCoursePlayPagerFragment;

  public CourseFragmentPresenterModule(CourseFragment fragment) {
    mCoursePlayPagerFragment = fragment;
  }

  @Provides
  public CourseFragmentPresenter provideCourseFragmentPresenter() {
    // A new presenter per call, always over the same fragment.
    return new CourseFragmentPresenter(mCoursePlayPagerFragment);
  }
}
