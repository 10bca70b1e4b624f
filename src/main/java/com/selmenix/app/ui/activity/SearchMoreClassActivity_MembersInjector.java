/*
 * Fills SearchMoreClassActivity's presenter field with a SearchMoreCoursePresenter taken from a
 * Dagger provider. create wraps the provider, and injectMembers checks the target before
 * assigning. injectPresenter assigns directly.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.SearchMoreCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMoreClassActivity_MembersInjector implements MembersInjector<SearchMoreClassActivity> {
  private final Provider<SearchMoreCoursePresenter> presenterProvider;

  public SearchMoreClassActivity_MembersInjector(
      Provider<SearchMoreCoursePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchMoreClassActivity> create(
      Provider<SearchMoreCoursePresenter> presenterProvider) {
    return new SearchMoreClassActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchMoreClassActivity instance) {
    // A null target is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SearchMoreClassActivity instance, Provider<SearchMoreCoursePresenter> presenterProvider) {
    // There is no null check here, so a null instance throws NullPointerException on the field
    // write.
    instance.presenter = presenterProvider.get();
  }
}
