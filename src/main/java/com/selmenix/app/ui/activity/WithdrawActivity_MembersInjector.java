/*
 * Hands WithdrawActivity its presenter under Dagger. create wraps a Provider, and injectMembers
 * asks it for a value on every call. That value is assigned to the activity's
 * withdrawActivityPresenter field after a null activity is refused with a NullPointerException.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.WithdrawActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawActivity_MembersInjector implements MembersInjector<WithdrawActivity> {
  private final Provider<WithdrawActivityPresenter> withdrawActivityPresenterProvider;

  public WithdrawActivity_MembersInjector(
      Provider<WithdrawActivityPresenter> withdrawActivityPresenterProvider) {  
    // This null check only takes effect when the JVM runs with assertions enabled.
    assert withdrawActivityPresenterProvider != null;
    this.withdrawActivityPresenterProvider = withdrawActivityPresenterProvider;
  }

  public static MembersInjector<WithdrawActivity> create(
      Provider<WithdrawActivityPresenter> withdrawActivityPresenterProvider) {  
      return new WithdrawActivity_MembersInjector(withdrawActivityPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawActivity instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.withdrawActivityPresenter = withdrawActivityPresenterProvider.get(); 
  }

  /**
   * Same assignment for callers holding their own provider, without the null check on the
   * activity.
   */
  public static void injectWithdrawActivityPresenter(WithdrawActivity instance, Provider<WithdrawActivityPresenter> withdrawActivityPresenterProvider) {
    instance.withdrawActivityPresenter = withdrawActivityPresenterProvider.get();
  }
}
