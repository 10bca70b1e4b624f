/*
 * Sets MyOrderFragment's presenter from a Dagger Provider, either through an injector from create
 * followed by injectMembers, or through the static injectPresenter. Every call takes a new get
 * from the provider.
 */
package com.selmenix.app.ui.fragment.me_center.my_order;

import com.selmenix.app.prsenter.MyOrderFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderFragment_MembersInjector implements MembersInjector<MyOrderFragment>{
  private final Provider<MyOrderFragmentPresenter> presenterProvider;

  public MyOrderFragment_MembersInjector(Provider<MyOrderFragmentPresenter> presenterProvider) {  
    // This check is skipped unless assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyOrderFragment> create(Provider<MyOrderFragmentPresenter> presenterProvider) {  
      return new MyOrderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyOrderFragment instance) {  
    // A null fragment is rejected here with a clear message, which injectPresenter does not do.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MyOrderFragment instance, Provider<MyOrderFragmentPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
