/*
 * Fills the fragment's presenter field from a Dagger provider. create wraps the provider in an
 * injector, and injectMembers rejects a null fragment before calling get() on the provider for
 * each injection. Whether fragments share a presenter depends on what the provider returns.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import com.selmenix.app.prsenter.CourseDetailFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailFragment_MembersInjector implements MembersInjector<CourseDetailFragment> {
  private final Provider<CourseDetailFragmentPresenter> courseDetailFragmentPresenterProvider;

  public CourseDetailFragment_MembersInjector(Provider<CourseDetailFragmentPresenter> courseDetailFragmentPresenterProvider) {  
    // This assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert courseDetailFragmentPresenterProvider != null;
    this.courseDetailFragmentPresenterProvider = courseDetailFragmentPresenterProvider;
  }

  public static MembersInjector<CourseDetailFragment> create(Provider<CourseDetailFragmentPresenter> courseDetailFragmentPresenterProvider) {  
      return new CourseDetailFragment_MembersInjector(courseDetailFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.courseDetailFragmentPresenter = courseDetailFragmentPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check on instance.
   */
  public static void injectCourseDetailFragmentPresenter(CourseDetailFragment instance, Provider<CourseDetailFragmentPresenter> courseDetailFragmentPresenterProvider) {  
    instance.courseDetailFragmentPresenter = courseDetailFragmentPresenterProvider.get();
  }
}
