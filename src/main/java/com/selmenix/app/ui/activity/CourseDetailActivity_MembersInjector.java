/*
 * Dagger members injector for CourseDetailActivity: each injectMembers call fills the activity's
 * presenter field from the provider given to the constructor, and create is the static factory for
 * it.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.CourseDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailActivity_MembersInjector implements MembersInjector<CourseDetailActivity> {
  private final Provider<CourseDetailActivityPresenter> presenterProvider;

  public CourseDetailActivity_MembersInjector(
      Provider<CourseDetailActivityPresenter> presenterProvider) {
    // Checked only when assertions are enabled; injectMembers calls get on this provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseDetailActivity> create(
      Provider<CourseDetailActivityPresenter> presenterProvider) {
    return new CourseDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so sharing of the presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
