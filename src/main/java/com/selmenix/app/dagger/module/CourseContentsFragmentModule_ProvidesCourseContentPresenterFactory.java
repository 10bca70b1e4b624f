/*
 * Factory that hands Dagger a CourseContentPresenter by calling CourseContentsFragmentModule's
 * provider method on each request and checking that the result is not null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseContentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseContentsFragmentModule_ProvidesCourseContentPresenterFactory
        implements Factory<CourseContentPresenter> {
  private final CourseContentsFragmentModule module;

  public CourseContentsFragmentModule_ProvidesCourseContentPresenterFactory(
      CourseContentsFragmentModule module) {
    // Only active under enabled assertions; otherwise a null module is stored and the failure
    // shows up in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseContentPresenter get() {
    // No instance is reused, so each get() builds a new presenter; a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesCourseContentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseContentPresenter> create(CourseContentsFragmentModule module) {
    // Static entry point that wraps the given module in a new factory.
    return new CourseContentsFragmentModule_ProvidesCourseContentPresenterFactory(module);
  }
}
