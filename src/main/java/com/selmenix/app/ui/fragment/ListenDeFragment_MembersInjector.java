/*
 * Sets the presenter field of a ListenDeFragment from a Provider given at construction, asking
 * that Provider for a value on every injection. The static helper does the same assignment for
 * callers that already hold a Provider.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.ListenDetailsContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenDeFragment_MembersInjector implements MembersInjector<ListenDeFragment> {
  private final Provider<ListenDetailsContentPresenter> mPresenterProvider;

  public ListenDeFragment_MembersInjector(
      Provider<ListenDetailsContentPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ListenDeFragment> create(
      Provider<ListenDetailsContentPresenter> mPresenterProvider) {
    return new ListenDeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ListenDeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(ListenDeFragment instance,
      Provider<ListenDetailsContentPresenter> mPresenterProvider) {
    // Unlike injectMembers, this path has no explicit null check, so a null instance surfaces as a
    // NullPointerException at the field write.
    instance.mPresenter = mPresenterProvider.get();
  }
}
