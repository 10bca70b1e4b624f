/*
 * Sets the presenter field of a CourseContentsFragment from a Provider when the fragment's
 * onCreate calls inject(this). injectMembers refuses a null fragment, and the static helper
 * assigns the field the same way without that check.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import com.selmenix.app.prsenter.CourseContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseContentsFragment_MembersInjector implements MembersInjector<CourseContentsFragment> {
  private final Provider<CourseContentPresenter> mCourseContentPresenterProvider;

  public CourseContentsFragment_MembersInjector(Provider<CourseContentPresenter> mCourseContentPresenterProvider) {  
    // Checked only with assertions enabled; otherwise a null provider fails later, at get().
    assert mCourseContentPresenterProvider != null;
    this.mCourseContentPresenterProvider = mCourseContentPresenterProvider;
  }

  public static MembersInjector<CourseContentsFragment> create(Provider<CourseContentPresenter> mCourseContentPresenterProvider) {  
      return new CourseContentsFragment_MembersInjector(mCourseContentPresenterProvider);
  }

  @Override
  public void injectMembers(CourseContentsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why it is not private in the fragment.
    instance.mCourseContentPresenter = mCourseContentPresenterProvider.get();
  }

  public static void injectMCourseContentPresenter(CourseContentsFragment instance, Provider<CourseContentPresenter> mCourseContentPresenterProvider) {
    instance.mCourseContentPresenter = mCourseContentPresenterProvider.get();
  }
}
