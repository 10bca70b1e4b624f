/*
 * Dagger members injector for MemberListActivity. It stores a presenter provider, and
 * injectMembers sets the activity's presenter field from provider.get(). A null activity is
 * rejected with NullPointerException. The static create builds an injector, and the static
 * injectPresenter does the same assignment given a provider directly.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.MemberListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberListActivity_MembersInjector implements MembersInjector<MemberListActivity> {
  private final Provider<MemberListActivityPresenter> presenterProvider;

  public MemberListActivity_MembersInjector(Provider<MemberListActivityPresenter> presenterProvider) {  
    // This check only runs when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberListActivity> create(
      Provider<MemberListActivityPresenter> presenterProvider) {  
    return new MemberListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MemberListActivity instance, Provider<MemberListActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
