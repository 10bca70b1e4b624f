/*
 * Factory through which Dagger resolves CourseDetailActivityPresenter: it holds a
 * CourseDetailActivityModule and forwards each get() to its provider method.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseDetailActivityModule_ProvidesCourseDetailPresenterFactory
        implements Factory<CourseDetailActivityPresenter> {
  private final CourseDetailActivityModule module;

  public CourseDetailActivityModule_ProvidesCourseDetailPresenterFactory(
      CourseDetailActivityModule module) {
    // This check runs only when JVM assertions are enabled, so a null module may still be
    // accepted.
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseDetailActivityPresenter get() {
    // Delegates per call without caching, and throws NullPointerException with the given message
    // if the provider yields null.
    return Preconditions.checkNotNull(
        module.providesCourseDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseDetailActivityPresenter> create(CourseDetailActivityModule module) {
    // Returns a new factory bound to the given module.
    return new CourseDetailActivityModule_ProvidesCourseDetailPresenterFactory(module);
  }
}
