/*
 * Dagger members injector for LoginActivity: each injectMembers call takes a presenter from the
 * provider and assigns it to the activity's presenter field.
 */
package com.selmenix.app.vr_ijk_player;

import com.selmenix.app.prsenter.activity.LoginActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginActivityPresenter> presenterProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginActivityPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails at
    // injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginActivityPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target gets an explicit NullPointerException with a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection; whether this gives a new or a shared presenter depends on the
    // provider's binding.
    instance.presenter = presenterProvider.get();
  }
}
