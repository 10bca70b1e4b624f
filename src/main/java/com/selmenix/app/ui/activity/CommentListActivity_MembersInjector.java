/*
 * Dagger members injector for CommentListActivity: each injectMembers call sets the activity's
 * presenter field from the provider given to the constructor, and create is a static factory for
 * it.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.CommentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListActivity_MembersInjector implements MembersInjector<CommentListActivity> {
  private final Provider<CommentListPresenter> presenterProvider;

  public CommentListActivity_MembersInjector(
      Provider<CommentListPresenter> presenterProvider) {
    // Checked only with assertions enabled; injectMembers needs a non-null provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentListActivity> create(
      Provider<CommentListPresenter> presenterProvider) {
    return new CommentListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so the provider's scope decides whether the
    // instance is shared.
    instance.presenter = presenterProvider.get();
  }
}
