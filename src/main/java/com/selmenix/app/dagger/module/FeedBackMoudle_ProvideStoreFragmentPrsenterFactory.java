/*
 * Factory that lets Dagger get a FeedBackActivityPresenter by calling FeedBackMoudle's
 * provideStoreFragmentPrsenter() on each get() and checking that the result is not null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.FeedBackActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBackMoudle_ProvideStoreFragmentPrsenterFactory
    implements Factory<FeedBackActivityPresenter> {
  private final FeedBackMoudle module;

  public FeedBackMoudle_ProvideStoreFragmentPrsenterFactory(FeedBackMoudle module) {
    // Checked only when JVM assertions are enabled, so it does not stop a null module in a normal
    // run.
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedBackActivityPresenter get() {
    // Nothing is reused between calls; a null return throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideStoreFragmentPrsenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedBackActivityPresenter> create(FeedBackMoudle module) {
    // Builds a new factory around the given module.
    return new FeedBackMoudle_ProvideStoreFragmentPrsenterFactory(module);
  }
}
