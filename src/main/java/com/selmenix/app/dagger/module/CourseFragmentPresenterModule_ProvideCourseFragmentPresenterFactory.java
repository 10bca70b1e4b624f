/*
 * Factory that lets Dagger get a CourseFragmentPresenter by calling
 * CourseFragmentPresenterModule's provider method on every get() and checking the result for null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseFragmentPresenterModule_ProvideCourseFragmentPresenterFactory
    implements Factory<CourseFragmentPresenter> {
  private final CourseFragmentPresenterModule module;

  public CourseFragmentPresenterModule_ProvideCourseFragmentPresenterFactory(
      CourseFragmentPresenterModule module) {
    // Takes effect only when JVM assertions are enabled, so it does not stop a null module in an
    // ordinary run.
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseFragmentPresenter get() {
    // No caching: repeated get() calls build distinct presenters, and a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCourseFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseFragmentPresenter> create(CourseFragmentPresenterModule module) {
    // Wraps the module in a new factory.
    return new CourseFragmentPresenterModule_ProvideCourseFragmentPresenterFactory(module);
  }
}
