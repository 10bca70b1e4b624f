/*
 * Sets a FeedbackActivity's presenter field from a Dagger Provider. injectMembers rejects a null
 * activity and then calls get() once, so whether each activity gets a shared or a fresh presenter
 * depends on how the provider is bound. The static injectPresenter makes the same assignment for a
 * caller-supplied provider, without the null check.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.FeedBackActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedBackActivityPresenter> presenterProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedBackActivityPresenter> presenterProvider) {
    // The provider is stored and only asked for a value when injection runs.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedBackActivityPresenter> presenterProvider) {
    return new FeedbackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FeedbackActivity instance, Provider<FeedBackActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
