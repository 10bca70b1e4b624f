/*
 * Fills ResetPswActivity's presenter field from a Dagger provider. create wraps the provider, and
 * injectMembers rejects a null target before assigning. injectPresenter does the same assignment
 * for a given instance and provider.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.ResetPswActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPswActivity_MembersInjector implements MembersInjector<ResetPswActivity> {
  private final Provider<ResetPswActivityPresenter> presenterProvider;

  public ResetPswActivity_MembersInjector(Provider<ResetPswActivityPresenter> presenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPswActivity> create(
      Provider<ResetPswActivityPresenter> presenterProvider) {
    return new ResetPswActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPswActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share a presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ResetPswActivity instance, Provider<ResetPswActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
