/*
 * Adapts StorePreTradeModule to Dagger's Factory interface for StorePreTradePresenter. Each get()
 * calls the module's providesModelPresenter, so every call returns a new presenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.StorePreTradePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorePreTradeModule_ProvidesModelPresenterFactory
    implements Factory<StorePreTradePresenter> {
  private final StorePreTradeModule module;

  public StorePreTradeModule_ProvidesModelPresenterFactory(
      StorePreTradeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StorePreTradePresenter get() {
    // Null from the module is rejected with a NullPointerException holding this message.
    return Preconditions.checkNotNull(
        module.providesModelPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorePreTradePresenter> create(StorePreTradeModule module) {
    return new StorePreTradeModule_ProvidesModelPresenterFactory(module);
  }
}
