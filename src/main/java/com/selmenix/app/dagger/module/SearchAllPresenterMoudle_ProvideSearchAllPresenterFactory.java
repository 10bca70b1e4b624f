/*
 * Gives a Dagger component access to HomePageSearchPresenter through the Factory interface. Each
 * get() calls provideSearchAllPresenter on the stored module, so every call yields a new
 * presenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.HomePageSearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchAllPresenterMoudle_ProvideSearchAllPresenterFactory
    implements Factory<HomePageSearchPresenter> {
  private final SearchAllPresenterMoudle module;

  public SearchAllPresenterMoudle_ProvideSearchAllPresenterFactory(
      SearchAllPresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomePageSearchPresenter get() {
    // A null return surfaces here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSearchAllPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePageSearchPresenter> create(SearchAllPresenterMoudle module) {
    return new SearchAllPresenterMoudle_ProvideSearchAllPresenterFactory(module);
  }
}
