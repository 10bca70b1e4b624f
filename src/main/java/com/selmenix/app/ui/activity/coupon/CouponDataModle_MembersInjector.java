/*
 * Fills the presenter field of a CouponDataModle from a Provider, meeting Dagger's MembersInjector
 * contract. Each injection calls get() on the provider again, so whether instances share a
 * presenter depends on that provider.
 */
package com.selmenix.app.ui.activity.coupon;

import com.selmenix.app.prsenter.CouponModlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDataModle_MembersInjector implements MembersInjector<CouponDataModle> {
  private final Provider<CouponModlePresenter> presenterProvider;

  public CouponDataModle_MembersInjector(Provider<CouponModlePresenter> presenterProvider) {  
    // This check only runs when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponDataModle> create(Provider<CouponModlePresenter> presenterProvider) {  
    return new CouponDataModle_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponDataModle instance) {  
    // A null instance is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This does the same assignment as injectMembers but has no null-instance check.
   */
  public static void injectPresenter(CouponDataModle instance, Provider<CouponModlePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
