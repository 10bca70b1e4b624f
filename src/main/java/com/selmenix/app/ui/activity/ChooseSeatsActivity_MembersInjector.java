/*
 * Dagger members injector for ChooseSeatsActivity: each injectMembers call sets the activity's
 * preSenter field from the stored provider, and create is a static factory around the constructor.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.ChooseSeatsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseSeatsActivity_MembersInjector implements MembersInjector<ChooseSeatsActivity> {
  private final Provider<ChooseSeatsActivityPresenter> preSenterProvider;

  public ChooseSeatsActivity_MembersInjector(
      Provider<ChooseSeatsActivityPresenter> preSenterProvider) {
    // Checked only when assertions are enabled; injectMembers relies on a non-null provider.
    assert preSenterProvider != null;
    this.preSenterProvider = preSenterProvider;
  }

  public static MembersInjector<ChooseSeatsActivity> create(
      Provider<ChooseSeatsActivityPresenter> preSenterProvider) {
    return new ChooseSeatsActivity_MembersInjector(preSenterProvider);
  }

  @Override
  public void injectMembers(ChooseSeatsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target field is spelled preSenter; it must match the activity's field name exactly or
    // this class will not compile.
    instance.preSenter = preSenterProvider.get();
  }
}
