/*
 * Factory that wraps CourseDetailFragmentModule so Dagger can request
 * CourseDetailFragmentPresenter instances; each get() forwards to the module and refuses a null
 * result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseDetailFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseDetailFragmentModule_ProvidesCourseDetailFragmentPresenterFactory
        implements Factory<CourseDetailFragmentPresenter> {
  private final CourseDetailFragmentModule module;

  public CourseDetailFragmentModule_ProvidesCourseDetailFragmentPresenterFactory(
      CourseDetailFragmentModule module) {
    // Enforced only with assertions enabled; in a normal run a null module is stored and fails on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseDetailFragmentPresenter get() {
    // Nothing is cached between calls, so each get() gives a new presenter over the same fragment;
    // null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesCourseDetailFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseDetailFragmentPresenter> create(
      CourseDetailFragmentModule module) {
    // Creates a new factory for each call and keeps no shared state.
    return new CourseDetailFragmentModule_ProvidesCourseDetailFragmentPresenterFactory(module);
  }
}
