/*
 * Provides a CouponModlePresenter to a CouponDataModle object. The Builder holds a CouponModule,
 * and build() refuses to proceed without it. initialize() makes providesresenterProvider from the
 * module and then a MembersInjector over that Provider, which inject() applies.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CouponModule;
import com.selmenix.app.dagger.module.CouponModule_ProvidesresenterFactory;
import com.selmenix.app.prsenter.CouponModlePresenter;
import com.selmenix.app.ui.activity.coupon.CouponDataModle;
import com.selmenix.app.ui.activity.coupon.CouponDataModle_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCouponComponent implements CouponComponent {
  private Provider<CouponModlePresenter> providesresenterProvider;

  private MembersInjector<CouponDataModle> couponDataModleMembersInjector;

  private DaggerCouponComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before the injector because CouponDataModle_MembersInjector.create receives this
    // field.
    this.providesresenterProvider = CouponModule_ProvidesresenterFactory.create(builder.couponModule);

    this.couponDataModleMembersInjector =
        CouponDataModle_MembersInjector.create(providesresenterProvider);
  }

  @Override
  public void inject(CouponDataModle modle) {
    // Works on whatever object is passed in, and the same injector serves every call.
    couponDataModleMembersInjector.injectMembers(modle);
  }

  public static final class Builder {
    private CouponModule couponModule;

    private Builder() {}

    public CouponComponent build() {
      // Triggers when couponModule() was skipped, giving
      // "com.selmenix.app.dagger.module.CouponModule must be set".
      if (couponModule == null) {
        throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponComponent(this);
    }

    public Builder couponModule(CouponModule couponModule) {
      // Null fails immediately, and the builder is returned for chaining.
      this.couponModule = Preconditions.checkNotNull(couponModule);
      return this;
    }
  }
}
