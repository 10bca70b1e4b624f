/*
 * Dagger members injector for CoursePlayPagerFragment that fills its mAllCourseFragmentPresenter
 * field from a Provider. A single injector can be reused for many fragments, and each injection
 * asks the provider for a value again.
 */
package com.selmenix.app.ui.fragment.home;

import com.selmenix.app.prsenter.activity.AllCourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePlayPagerFragment_MembersInjector implements MembersInjector<CoursePlayPagerFragment> {  
  private final Provider<AllCourseFragmentPresenter> mAllCourseFragmentPresenterProvider;

  /**
   * Assertions are often disabled at runtime, so this check may not fire for a null provider.
   */
  public CoursePlayPagerFragment_MembersInjector(Provider<AllCourseFragmentPresenter> mAllCourseFragmentPresenterProvider) {  
    assert mAllCourseFragmentPresenterProvider != null;
    this.mAllCourseFragmentPresenterProvider = mAllCourseFragmentPresenterProvider;
  }

  public static MembersInjector<CoursePlayPagerFragment> create(Provider<AllCourseFragmentPresenter> mAllCourseFragmentPresenterProvider) {  
      return new CoursePlayPagerFragment_MembersInjector(mAllCourseFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(CoursePlayPagerFragment instance) {  
    // Fails fast with a clear message rather than a bare NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field access requires mAllCourseFragmentPresenter to be visible to this package.
    instance.mAllCourseFragmentPresenter = mAllCourseFragmentPresenterProvider.get();
  }
}
