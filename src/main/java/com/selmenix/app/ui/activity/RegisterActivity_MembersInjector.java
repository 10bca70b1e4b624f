/*
 * Dagger members injector for RegisterActivity. It keeps a provider of RegisterActivityPresenter
 * and sets the activity's presenter field from it. injectMembers throws a NullPointerException for
 * a null activity; the static injectPresenter sets the field without that check.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.RegisterActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterActivityPresenter> presenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterActivityPresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is whatever the provider returns at the moment of injection.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RegisterActivity instance, Provider<RegisterActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
