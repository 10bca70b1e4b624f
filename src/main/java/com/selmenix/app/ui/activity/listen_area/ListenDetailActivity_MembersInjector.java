/*
 * Gives ListenDetailActivity a ListenDetailsActivityPresenter through Dagger's MembersInjector
 * contract. Every injectMembers call takes a presenter from the held provider and stores it in the
 * activity's presenter field, so sharing across calls depends on that provider. injectPresenter
 * assigns from a supplied provider and skips the null check on the instance.
 */
package com.selmenix.app.ui.activity.listen_area;

import com.selmenix.app.prsenter.activity.listen.ListenDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenDetailActivity_MembersInjector implements MembersInjector<ListenDetailActivity> {
  private final Provider<ListenDetailsActivityPresenter> presenterProvider;

  public ListenDetailActivity_MembersInjector(Provider<ListenDetailsActivityPresenter> presenterProvider) {  
    // The assert is inert unless Java assertions are on, so a null provider would fail at get()
    // instead.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListenDetailActivity> create(Provider<ListenDetailsActivityPresenter> presenterProvider) {  
      return new ListenDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListenDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ListenDetailActivity instance, Provider<ListenDetailsActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
