/*
 * Factory through which Dagger obtains a DiscoverFragmentPresenter from a DiscoverPresenterMoudle,
 * forwarding each get() to provideDiscoverFragmentPrsenter().
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.DiscoverFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverPresenterMoudle_ProvideDiscoverFragmentPrsenterFactory
    implements Factory<DiscoverFragmentPresenter> {
  private final DiscoverPresenterMoudle module;

  public DiscoverPresenterMoudle_ProvideDiscoverFragmentPrsenterFactory(
      DiscoverPresenterMoudle module) {
    // Checked only with assertions enabled; otherwise a null module is accepted and fails when
    // get() runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscoverFragmentPresenter get() {
    // No result is cached, so each get() returns a new presenter; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDiscoverFragmentPrsenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverFragmentPresenter> create(DiscoverPresenterMoudle module) {
    // Wraps the given module in a new factory.
    return new DiscoverPresenterMoudle_ProvideDiscoverFragmentPrsenterFactory(module);
  }
}
