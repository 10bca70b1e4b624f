/*
 * Factory through which Dagger asks CourseNoteActivityModule for a CourseNotePresenter; it
 * forwards each get() and rejects a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.CourseNotePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseNoteActivityModule_ProvidesCourseNotePresenterFactory
        implements Factory<CourseNotePresenter> {
  private final CourseNoteActivityModule module;

  public CourseNoteActivityModule_ProvidesCourseNotePresenterFactory(
      CourseNoteActivityModule module) {
    // Checked only under enabled assertions; otherwise a null module is stored and fails later, in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseNotePresenter get() {
    // Nothing is cached, so each get() yields a new presenter; if the provider returns null, this
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesCourseNotePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseNotePresenter> create(CourseNoteActivityModule module) {
    // Equivalent to calling the constructor directly.
    return new CourseNoteActivityModule_ProvidesCourseNotePresenterFactory(module);
  }
}
