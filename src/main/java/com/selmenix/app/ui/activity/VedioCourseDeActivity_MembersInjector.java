/*
 * Supplies a VedioCourseDeActivity with its LiveListDetailActivityPresenter under Dagger's
 * MembersInjector contract. The static create factory wraps a Provider. Each injectMembers call
 * asks that provider for a presenter and writes it into the activity's package-private field, so
 * the activity must already exist when injection runs.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.LiveListDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VedioCourseDeActivity_MembersInjector implements MembersInjector<VedioCourseDeActivity> {
  private final Provider<LiveListDetailActivityPresenter> liveListDetailActivityPresenterProvider;

  public VedioCourseDeActivity_MembersInjector(
      Provider<LiveListDetailActivityPresenter> liveListDetailActivityPresenterProvider) {  
    // This null check only runs when the JVM has assertions enabled.
    assert liveListDetailActivityPresenterProvider != null;
    this.liveListDetailActivityPresenterProvider = liveListDetailActivityPresenterProvider;
  }

  public static MembersInjector<VedioCourseDeActivity> create(
      Provider<LiveListDetailActivityPresenter> liveListDetailActivityPresenterProvider) {  
      return new VedioCourseDeActivity_MembersInjector(liveListDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(VedioCourseDeActivity instance) { 
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.liveListDetailActivityPresenter = liveListDetailActivityPresenterProvider.get(); 
  }
}
