/*
 * Fills the presenter field of an ArticleDetailActivity from a Provider. create and the
 * constructor keep the provider. Each injectMembers call asks the provider for a presenter and
 * assigns it to articleDetailActivityPresenter, so whether activities share one presenter depends
 * on the provider.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.ArticleDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailActivity_MembersInjector implements MembersInjector<ArticleDetailActivity> {
  private final Provider<ArticleDetailActivityPresenter> articleDetailActivityPresenterProvider;

  public ArticleDetailActivity_MembersInjector(
      Provider<ArticleDetailActivityPresenter> articleDetailActivityPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept and fails later,
    // inside injectMembers.
    assert articleDetailActivityPresenterProvider != null;
    this.articleDetailActivityPresenterProvider = articleDetailActivityPresenterProvider;
  }

  public static MembersInjector<ArticleDetailActivity> create(
      Provider<ArticleDetailActivityPresenter> articleDetailActivityPresenterProvider) {
    return new ArticleDetailActivity_MembersInjector(articleDetailActivityPresenterProvider);
  }

  @Override
  public void injectMembers(ArticleDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any presenter already in the field on each call.
    instance.articleDetailActivityPresenter = articleDetailActivityPresenterProvider.get();
  }
}
