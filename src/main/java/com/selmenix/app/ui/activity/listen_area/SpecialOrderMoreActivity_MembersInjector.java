/*
 * Fills SpecialOrderMoreActivity's mPresenter from a Provider. create and the constructor only
 * store the Provider. injectMembers rejects a null target with a NullPointerException, then
 * assigns one Provider.get() result per call.
 */
package com.selmenix.app.ui.activity.listen_area;

import com.selmenix.app.prsenter.activity.listen.SpeOrderMoreActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialOrderMoreActivity_MembersInjector implements MembersInjector<SpecialOrderMoreActivity> {
  private final Provider<SpeOrderMoreActivityPresenter> mPresenterProvider;

  public SpecialOrderMoreActivity_MembersInjector(
      Provider<SpeOrderMoreActivityPresenter> mPresenterProvider) {
    // This is a plain Java assert, so the null check runs only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpecialOrderMoreActivity> create(
      Provider<SpeOrderMoreActivityPresenter> mPresenterProvider) {
    return new SpecialOrderMoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpecialOrderMoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
