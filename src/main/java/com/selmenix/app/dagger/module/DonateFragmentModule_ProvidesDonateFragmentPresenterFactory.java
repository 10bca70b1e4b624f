/*
 * Factory through which Dagger resolves DonateFragmentPresenter by calling DonateFragmentModule's
 * provider method once per get() and rejecting null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.DonateFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DonateFragmentModule_ProvidesDonateFragmentPresenterFactory
    implements Factory<DonateFragmentPresenter> {
  private final DonateFragmentModule module;

  public DonateFragmentModule_ProvidesDonateFragmentPresenterFactory(DonateFragmentModule module) {
    // Enforced only under enabled assertions; in an ordinary run a null module passes through and
    // fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DonateFragmentPresenter get() {
    // No caching, so each get() yields a distinct presenter; if the provider returns null, this
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesDonateFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DonateFragmentPresenter> create(DonateFragmentModule module) {
    // Wraps the module in a new factory instance.
    return new DonateFragmentModule_ProvidesDonateFragmentPresenterFactory(module);
  }
}
