/*
 * Gives VerifyCodeActivity its presenter under Dagger. injectMembers fetches a value from the
 * wrapped Provider on each call and assigns the activity's presenter field. A null activity is
 * rejected with a NullPointerException.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.VerifyCodeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeActivity_MembersInjector implements MembersInjector<VerifyCodeActivity> {
  private final Provider<VerifyCodeActivityPresenter> presenterProvider;

  public VerifyCodeActivity_MembersInjector(Provider<VerifyCodeActivityPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyCodeActivity> create(Provider<VerifyCodeActivityPresenter> presenterProvider) {  
      return new VerifyCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyCodeActivity instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get(); 
  }

  /**
   * Static variant that makes the same assignment with any given provider but skips the null check
   * on the activity.
   */
  public static void injectPresenter(VerifyCodeActivity instance, Provider<VerifyCodeActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
