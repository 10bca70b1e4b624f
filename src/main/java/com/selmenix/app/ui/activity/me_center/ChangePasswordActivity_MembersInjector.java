/*
 * Dagger members injector that sets ChangePasswordActivity's presenter field from a Provider. The
 * provider is kept from construction onward. Each injectMembers call asks the provider for a
 * presenter and assigns it. A null activity is rejected with NullPointerException.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.activity.ChangePasswordActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("cast")
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordActivityPresenter> changePasswordActivityPresenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordActivityPresenter> changePasswordActivityPresenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider would show up
    // later as a NullPointerException in injectMembers.
    assert changePasswordActivityPresenterProvider != null;
    this.changePasswordActivityPresenterProvider = changePasswordActivityPresenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<ChangePasswordActivityPresenter> changePasswordActivityPresenterProvider) {  
    return new ChangePasswordActivity_MembersInjector(changePasswordActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.changePasswordActivityPresenter = changePasswordActivityPresenterProvider.get();
  }

  /**
   * Static variant that assigns only the presenter field, without the null check on the instance.
   */
  public static void injectChangePasswordActivityPresenter(ChangePasswordActivity instance, Provider<ChangePasswordActivityPresenter> changePasswordActivityPresenterProvider) {  
    instance.changePasswordActivityPresenter = changePasswordActivityPresenterProvider.get();
  }
}
