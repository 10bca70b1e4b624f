/*
 * Wraps SearchMorePresenterMoudle as a Dagger Factory for SearchMoreCoursePresenter. Each get() is
 * forwarded to the module's provideSearchAllPresenter method, which returns a new presenter per
 * call.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.SearchMoreCoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchMorePresenterMoudle_ProvideSearchAllPresenterFactory
    implements Factory<SearchMoreCoursePresenter> {
  private final SearchMorePresenterMoudle module;

  public SearchMorePresenterMoudle_ProvideSearchAllPresenterFactory(
      SearchMorePresenterMoudle module) {
    // This assert is skipped unless assertions are enabled, which leaves a null module to fail at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchMoreCoursePresenter get() {
    return Preconditions.checkNotNull(
        module.provideSearchAllPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchMoreCoursePresenter> create(SearchMorePresenterMoudle module) {
    return new SearchMorePresenterMoudle_ProvideSearchAllPresenterFactory(module);
  }
}
