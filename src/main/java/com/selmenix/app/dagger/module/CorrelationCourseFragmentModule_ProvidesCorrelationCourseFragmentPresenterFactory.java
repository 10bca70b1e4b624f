/*
 * Factory that adapts CorrelationCourseFragmentModule's provider method to Dagger's Factory
 * interface: create() wraps a module, and each get() asks that module for a presenter and rejects
 * null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CorrelationCourseFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CorrelationCourseFragmentModule_ProvidesCorrelationCourseFragmentPresenterFactory
        implements Factory<CorrelationCourseFragmentPresenter> {
  private final CorrelationCourseFragmentModule module;

  public CorrelationCourseFragmentModule_ProvidesCorrelationCourseFragmentPresenterFactory(
      CorrelationCourseFragmentModule module) {
    // Enforced only when JVM assertions are on; without them a null module reaches the field
    // unchecked.
    assert module != null;
    this.module = module;
  }

  @Override
  public CorrelationCourseFragmentPresenter get() {
    // Nothing is cached, so two get() calls return two distinct presenters over the same fragment;
    // a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesCorrelationCourseFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CorrelationCourseFragmentPresenter> create(
      CorrelationCourseFragmentModule module) {
    // Does the same as the constructor; each create() call yields its own factory.
    return new CorrelationCourseFragmentModule_ProvidesCorrelationCourseFragmentPresenterFactory(
        module);
  }
}
