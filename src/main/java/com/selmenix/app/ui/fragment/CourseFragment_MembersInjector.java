/*
 * Fills CourseFragment's presenter field from a Dagger Provider. create wraps a provider in a new
 * injector, and injectMembers writes whatever that provider's get() returns straight into the
 * fragment's public field, once per call.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.CourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<CourseFragmentPresenter> mCourseFragmentPresenterProvider;

  public CourseFragment_MembersInjector(
      Provider<CourseFragmentPresenter> mCourseFragmentPresenterProvider) {
    // This check only runs when Java assertions are enabled.
    assert mCourseFragmentPresenterProvider != null;
    this.mCourseFragmentPresenterProvider = mCourseFragmentPresenterProvider;
  }

  public static MembersInjector<CourseFragment> create(
      Provider<CourseFragmentPresenter> mCourseFragmentPresenterProvider) {
    return new CourseFragment_MembersInjector(mCourseFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    // A null target fails at once with an explicit NullPointerException rather than during the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCourseFragmentPresenter = mCourseFragmentPresenterProvider.get();
  }
}
