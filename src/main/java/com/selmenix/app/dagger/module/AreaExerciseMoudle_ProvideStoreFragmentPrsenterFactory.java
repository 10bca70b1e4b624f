/*
 * Wraps AreaExerciseMoudle.provideStoreFragmentPrsenter in a Dagger Factory of
 * AreaExercisePresenter. Each get() calls the module once and fails with NullPointerException if
 * the module returns null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.AreaExercisePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AreaExerciseMoudle_ProvideStoreFragmentPrsenterFactory
    implements Factory<AreaExercisePresenter> {
  private final AreaExerciseMoudle module;

  public AreaExerciseMoudle_ProvideStoreFragmentPrsenterFactory(AreaExerciseMoudle module) {
    // The assert only runs when assertions are enabled, and otherwise a null module surfaces in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AreaExercisePresenter get() {
    return Preconditions.checkNotNull(
        module.provideStoreFragmentPrsenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AreaExercisePresenter> create(AreaExerciseMoudle module) {
    return new AreaExerciseMoudle_ProvideStoreFragmentPrsenterFactory(module);
  }
}
