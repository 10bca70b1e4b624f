/*
 * Dagger members injector for ArticleTagsActivity: each injectMembers call fills the activity's
 * presenter field from the provider passed to the constructor, and create is a static factory
 * around that constructor.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.ArticleTagsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleTagsActivity_MembersInjector implements MembersInjector<ArticleTagsActivity> {
  private final Provider<ArticleTagsActivityPresenter> presenterProvider;

  public ArticleTagsActivity_MembersInjector(
      Provider<ArticleTagsActivityPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled; the provider must be non-null
    // because injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArticleTagsActivity> create(
      Provider<ArticleTagsActivityPresenter> presenterProvider) {
    return new ArticleTagsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArticleTagsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
