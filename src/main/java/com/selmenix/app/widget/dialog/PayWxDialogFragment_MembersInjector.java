/*
 * Fills the presenter field of a PayWxDialogFragment through Dagger: create or the constructor
 * keeps a Provider, and each injectMembers call asks that Provider for a presenter and assigns it
 * to the fragment.
 */
package com.selmenix.app.widget.dialog;

import com.selmenix.app.prsenter.PayWxCoinFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayWxDialogFragment_MembersInjector implements MembersInjector<PayWxDialogFragment> {
  private final Provider<PayWxCoinFragmentPresenter> presenterProvider;

  public PayWxDialogFragment_MembersInjector(Provider<PayWxCoinFragmentPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayWxDialogFragment> create(Provider<PayWxCoinFragmentPresenter> presenterProvider) {  
      return new PayWxDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayWxDialogFragment instance) {  
    // A null fragment fails here with a clear message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that needs no injector object and does no null check on the fragment.
   */
  public static void injectPresenter(PayWxDialogFragment instance, Provider<PayWxCoinFragmentPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
