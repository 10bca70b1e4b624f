/*
 * Fills the presenter field of an UpdateUserInfo from a Provider. It can do this through the
 * MembersInjector that create returns, or through the static injectPresenter call.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.prsenter.UpdateUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserInfo_MembersInjector implements MembersInjector<UpdateUserInfo> {
  private final Provider<UpdateUserInfoPresenter> presenterProvider;

  public UpdateUserInfo_MembersInjector(Provider<UpdateUserInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateUserInfo> create(
      Provider<UpdateUserInfoPresenter> presenterProvider) {
    return new UpdateUserInfo_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdateUserInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to get decides which presenter instance is used, depending on the provider's own
    // scoping.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UpdateUserInfo instance, Provider<UpdateUserInfoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
