/*
 * Adapts StudyActivityModule to the Dagger Factory interface for StudyActivityPresenter. The
 * module is held for the factory's lifetime, and every get() calls its
 * providesCourseContentPresenter, which returns a new presenter each time.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.StudyActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyActivityModule_ProvidesCourseContentPresenterFactory
        implements Factory<StudyActivityPresenter> {
  private final StudyActivityModule module;

  public StudyActivityModule_ProvidesCourseContentPresenterFactory(
      StudyActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StudyActivityPresenter get() {
    // A null from the module ends here as a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesCourseContentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudyActivityPresenter> create(StudyActivityModule module) {
    return new StudyActivityModule_ProvidesCourseContentPresenterFactory(module);
  }
}
