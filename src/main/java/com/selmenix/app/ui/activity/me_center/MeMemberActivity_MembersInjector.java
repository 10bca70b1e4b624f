/*
 * Dagger members injector for MeMemberActivity. It keeps a presenter provider, and injectMembers
 * sets the activity's presenter field to whatever provider.get() returns. A null activity is
 * rejected with NullPointerException. The static injectPresenter does the same assignment without
 * an injector instance.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.MeMemberActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeMemberActivity_MembersInjector implements MembersInjector<MeMemberActivity> {
  private final Provider<MeMemberActivityPresenter> presenterProvider;

  public MeMemberActivity_MembersInjector(Provider<MeMemberActivityPresenter> presenterProvider) {  
    // This check only runs when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeMemberActivity> create(
      Provider<MeMemberActivityPresenter> presenterProvider) {  
    return new MeMemberActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeMemberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MeMemberActivity instance, Provider<MeMemberActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
