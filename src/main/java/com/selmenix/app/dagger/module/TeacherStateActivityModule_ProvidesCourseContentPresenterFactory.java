/*
 * Exposes TeacherStateActivityModule's presenter method as a Dagger Factory. Each get() forwards
 * to providesCourseContentPresenter on the stored module, so each call produces a new
 * TeacherStateActivityPresenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.TeacherStateActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherStateActivityModule_ProvidesCourseContentPresenterFactory
    implements Factory<TeacherStateActivityPresenter> {
  private final TeacherStateActivityModule module;

  public TeacherStateActivityModule_ProvidesCourseContentPresenterFactory(
      TeacherStateActivityModule module) {
    // This runs only when assertions are enabled; otherwise a null module passes and the failure
    // appears inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TeacherStateActivityPresenter get() {
    return Preconditions.checkNotNull(
        module.providesCourseContentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeacherStateActivityPresenter> create(TeacherStateActivityModule module) {
    return new TeacherStateActivityModule_ProvidesCourseContentPresenterFactory(module);
  }
}
