/*
 * Exposes ChooseSeatsActivityModule.providesChooseSeatsPresenter as a Dagger Factory. Each get()
 * delegates to the module, which builds a new ChooseSeatsActivityPresenter around its stored
 * activity, and a null result is rejected.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ChooseSeatsActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseSeatsActivityModule_ProvidesChooseSeatsPresenterFactory
    implements Factory<ChooseSeatsActivityPresenter> {
  private final ChooseSeatsActivityModule module;

  public ChooseSeatsActivityModule_ProvidesChooseSeatsPresenterFactory(
      ChooseSeatsActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChooseSeatsActivityPresenter get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesChooseSeatsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseSeatsActivityPresenter> create(
      ChooseSeatsActivityModule module) {
    return new ChooseSeatsActivityModule_ProvidesChooseSeatsPresenterFactory(module);
  }
}
