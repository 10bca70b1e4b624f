/*
 * Sets the activity's presenter field from a Provider. The constructor keeps the provider and
 * create wraps it. injectMembers fetches a presenter on every call and assigns it, and
 * injectPresenter does the same with a provider passed in.
 */
package com.selmenix.app.ui.activity.me_center;

import com.selmenix.app.prsenter.QuestionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionDetailActivity_MembersInjector implements MembersInjector<QuestionDetailActivity> {
  private final Provider<QuestionDetailPresenter> presenterProvider;

  public QuestionDetailActivity_MembersInjector(Provider<QuestionDetailPresenter> presenterProvider) {  
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionDetailActivity> create(Provider<QuestionDetailPresenter> presenterProvider) {  
    return new QuestionDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionDetailActivity instance) {  
    // A null instance is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(QuestionDetailActivity instance, Provider<QuestionDetailPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
