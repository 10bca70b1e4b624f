/*
 * Adapts ChangePasswordActivityModule.ProvidesChangePasswordActivityPresenter to Dagger's Factory
 * interface. The module is fixed at construction, and each get() calls that method again and
 * checks the result for null. Callers can obtain the factory either through create or through the
 * public constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.ChangePasswordActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordActivityModule_ProvidesChangePasswordActivityPresenterFactory
    implements Factory<ChangePasswordActivityPresenter> {
  private final ChangePasswordActivityModule module;

  public ChangePasswordActivityModule_ProvidesChangePasswordActivityPresenterFactory(
      ChangePasswordActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangePasswordActivityPresenter get() {
    // The method name here starts with a capital letter and must match the module exactly.
    return Preconditions.checkNotNull(
        module.ProvidesChangePasswordActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePasswordActivityPresenter> create(
      ChangePasswordActivityModule module) {
    return new ChangePasswordActivityModule_ProvidesChangePasswordActivityPresenterFactory(module);
  }
}
