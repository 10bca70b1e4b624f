/*
 * Fills the presenter field of a RelaxFragment from a Provider, the step that the inject call in
 * RelaxFragment.onCreateView relies on. The provider is fixed at construction and is asked for a
 * presenter on every injection, so whether fragments share one presenter depends on that provider.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.RelaxFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelaxFragment_MembersInjector implements MembersInjector<RelaxFragment> {
  private final Provider<RelaxFragmentPresenter> relaxFragmentPresenterProvider;

  public RelaxFragment_MembersInjector(Provider<RelaxFragmentPresenter> relaxFragmentPresenterProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert relaxFragmentPresenterProvider != null;
    this.relaxFragmentPresenterProvider = relaxFragmentPresenterProvider;
  }

  public static MembersInjector<RelaxFragment> create(Provider<RelaxFragmentPresenter> relaxFragmentPresenterProvider) {  
      return new RelaxFragment_MembersInjector(relaxFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(RelaxFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.relaxFragmentPresenter = relaxFragmentPresenterProvider.get();
  }

  /**
   * Static form that sets the field without the null check that injectMembers makes.
   */
  public static void injectRelaxFragmentPresenter(RelaxFragment instance, Provider<RelaxFragmentPresenter> relaxFragmentPresenterProvider) {  
    instance.relaxFragmentPresenter = relaxFragmentPresenterProvider.get();
  }
}
