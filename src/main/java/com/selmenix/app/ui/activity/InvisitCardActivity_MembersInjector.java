/*
 * Dagger members injector that fills the invite card screen's presenter field from a Provider,
 * either through a reusable instance made by create or through the static one-shot
 * injectMPresenter.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.InvisiteCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvisitCardActivity_MembersInjector implements MembersInjector<InvisitCardActivity> {
  private final Provider<InvisiteCardPresenter> mPresenterProvider;

  public InvisitCardActivity_MembersInjector(Provider<InvisiteCardPresenter> mPresenterProvider) {  
    // The assert only runs when Java assertions are enabled, so otherwise a null provider shows up
    // later as a NullPointerException at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InvisitCardActivity> create(Provider<InvisiteCardPresenter> mPresenterProvider) {  
      return new InvisitCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvisitCardActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again, so whether screens share one presenter depends on
    // the provider's scoping.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(InvisitCardActivity instance, Provider<InvisiteCardPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
