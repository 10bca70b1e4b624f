/*
 * Fills the activity's presenter field from a Dagger provider. The create method wraps the
 * provider. Then either injectMembers or the static injectPresenter takes a value from it with
 * get() and assigns it to the instance.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.MiricalActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiricalCoinActivity_MembersInjector implements MembersInjector<MiricalCoinActivity> {
  private final Provider<MiricalActivityPresenter> presenterProvider;

  public MiricalCoinActivity_MembersInjector(Provider<MiricalActivityPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MiricalCoinActivity> create(
      Provider<MiricalActivityPresenter> presenterProvider) {  
    return new MiricalCoinActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MiricalCoinActivity instance) {
    // Rejects a null activity before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static path has no null check on the instance. A null instance
   * throws a NullPointerException at the assignment, after get() has run.
   */
  public static void injectPresenter(
      MiricalCoinActivity instance, Provider<MiricalActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
