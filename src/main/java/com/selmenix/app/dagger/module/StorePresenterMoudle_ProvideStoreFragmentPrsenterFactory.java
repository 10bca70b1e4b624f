/*
 * Wraps StorePresenterMoudle as a Dagger Factory for StoreFragmentPresenter. The module given to
 * the constructor is stored and asked again on each get(), so each call returns a separate
 * presenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.StoreFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorePresenterMoudle_ProvideStoreFragmentPrsenterFactory
    implements Factory<StoreFragmentPresenter> {
  private final StorePresenterMoudle module;

  public StorePresenterMoudle_ProvideStoreFragmentPrsenterFactory(StorePresenterMoudle module) {
    // This is enforced only when Java assertions are enabled; otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public StoreFragmentPresenter get() {
    return Preconditions.checkNotNull(
        module.provideStoreFragmentPrsenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreFragmentPresenter> create(StorePresenterMoudle module) {
    return new StorePresenterMoudle_ProvideStoreFragmentPrsenterFactory(module);
  }
}
