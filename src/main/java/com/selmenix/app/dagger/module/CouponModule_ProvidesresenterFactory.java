/*
 * Factory through which Dagger gets a CouponModlePresenter from a CouponModule; it calls
 * providesresenter() once per get() and rejects null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CouponModlePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponModule_ProvidesresenterFactory
        implements Factory<CouponModlePresenter> {
  private final CouponModule module;

  public CouponModule_ProvidesresenterFactory(CouponModule module) {
    // Evaluated only when assertions are enabled, so it does not stop a null module in an ordinary
    // run.
    assert module != null;
    this.module = module;
  }

  @Override
  public CouponModlePresenter get() {
    // Throws NullPointerException with this message if providesresenter() returns null; otherwise
    // it returns that new presenter as is.
    return Preconditions.checkNotNull(
        module.providesresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponModlePresenter> create(CouponModule module) {
    return new CouponModule_ProvidesresenterFactory(module);
  }
}
