/*
 * Gives ListenContentActivity its presenter through Dagger's MembersInjector contract. The
 * injector keeps one Provider, and each injectMembers call asks it for a presenter and writes it
 * into the activity's presenter field, so whether repeated calls share one presenter depends on
 * that provider. injectPresenter does the same assignment from a supplied provider without the
 * null check.
 */
package com.selmenix.app.ui.activity.listen_area;

import com.selmenix.app.prsenter.activity.listen.ListenContentActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenContentActivity_MembersInjector implements MembersInjector<ListenContentActivity> {
  private final Provider<ListenContentActivityPresenter> presenterProvider;

  public ListenContentActivity_MembersInjector(Provider<ListenContentActivityPresenter> presenterProvider) {  
    // The assert only checks when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListenContentActivity> create(Provider<ListenContentActivityPresenter> presenterProvider) {  
      return new ListenContentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListenContentActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ListenContentActivity instance, Provider<ListenContentActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
