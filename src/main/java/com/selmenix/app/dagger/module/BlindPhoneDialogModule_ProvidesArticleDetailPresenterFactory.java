/*
 * Adapts BlindPhoneDialogModule.providesArticleDetailPresenter, whose return type is
 * BlindPhoneFragmentPresenter, to a Dagger Factory. Each get() calls the module anew and throws if
 * it gets null back.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.BlindPhoneFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlindPhoneDialogModule_ProvidesArticleDetailPresenterFactory
    implements Factory<BlindPhoneFragmentPresenter> {
  private final BlindPhoneDialogModule module;

  public BlindPhoneDialogModule_ProvidesArticleDetailPresenterFactory(
      BlindPhoneDialogModule module) {
    // With assertions disabled, a null module is stored and fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BlindPhoneFragmentPresenter get() {
    return Preconditions.checkNotNull(
        module.providesArticleDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BlindPhoneFragmentPresenter> create(BlindPhoneDialogModule module) {
    return new BlindPhoneDialogModule_ProvidesArticleDetailPresenterFactory(module);
  }
}
