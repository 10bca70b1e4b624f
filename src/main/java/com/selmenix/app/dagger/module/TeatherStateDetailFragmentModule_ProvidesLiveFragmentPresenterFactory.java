/*
 * Adapts TeatherStateDetailFragmentModule to Dagger's Factory interface for
 * TeacherStateFragmentPresenter. The stored module's providesLiveFragmentPresenter is called on
 * every get(), so each caller receives a new presenter built on the same fragment.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.TeacherStateFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeatherStateDetailFragmentModule_ProvidesLiveFragmentPresenterFactory
    implements Factory<TeacherStateFragmentPresenter> {
  private final TeatherStateDetailFragmentModule module;

  public TeatherStateDetailFragmentModule_ProvidesLiveFragmentPresenterFactory(
      TeatherStateDetailFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TeacherStateFragmentPresenter get() {
    // Rejects a null result with a NullPointerException carrying this message instead of handing
    // null to the caller.
    return Preconditions.checkNotNull(
        module.providesLiveFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeacherStateFragmentPresenter> create(TeatherStateDetailFragmentModule module) {
    return new TeatherStateDetailFragmentModule_ProvidesLiveFragmentPresenterFactory(module);
  }
}
