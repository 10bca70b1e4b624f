/*
 * Dagger members injector that fills ShowShareDialog's presenter field from a provider. The
 * constructor and create keep the provider. injectMembers rejects a null target with
 * NullPointerException, then asks the provider for a value on each call, and the static
 * injectPresenter makes the same assignment without the null check.
 */
package com.selmenix.app.share;

import com.selmenix.app.prsenter.SharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowShareDialog_MembersInjector implements MembersInjector<ShowShareDialog> {
  private final Provider<SharePresenter> presenterProvider;

  public ShowShareDialog_MembersInjector(Provider<SharePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowShareDialog> create(Provider<SharePresenter> presenterProvider) {  
      return new ShowShareDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowShareDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ShowShareDialog instance, Provider<SharePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
