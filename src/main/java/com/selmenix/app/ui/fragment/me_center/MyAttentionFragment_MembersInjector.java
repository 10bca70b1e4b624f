/*
 * Fills the presenter field of a MyAttentionFragment from a Dagger Provider, either through an
 * injector made by create and then injectMembers, or through the static injectPresenter. Each call
 * asks the provider again, so the provider decides whether fragments share one presenter.
 */
package com.selmenix.app.ui.fragment.me_center;

import com.selmenix.app.prsenter.MyAttentionFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAttentionFragment_MembersInjector implements MembersInjector<MyAttentionFragment>{
  private final Provider<MyAttentionFragmentPresenter> presenterProvider;

  public MyAttentionFragment_MembersInjector(Provider<MyAttentionFragmentPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAttentionFragment> create(Provider<MyAttentionFragmentPresenter> presenterProvider) {  
      return new MyAttentionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAttentionFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MyAttentionFragment instance, Provider<MyAttentionFragmentPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
