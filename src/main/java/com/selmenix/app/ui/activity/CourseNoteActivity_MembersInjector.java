/*
 * Dagger members injector for CourseNoteActivity's mPresenter. injectMembers uses the provider
 * stored at construction, while the static injectMPresenter does the same assignment with a
 * provider passed in on each call.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.CourseNotePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseNoteActivity_MembersInjector implements MembersInjector<CourseNoteActivity> {
  private final Provider<CourseNotePresenter> mPresenterProvider;

  public CourseNoteActivity_MembersInjector(Provider<CourseNotePresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; injectMembers relies on a non-null provider.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseNoteActivity> create(Provider<CourseNotePresenter> mPresenterProvider) {
      return new CourseNoteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseNoteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get call on each injection; the provider's scope decides whether the instance is
    // shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Has no explicit null check on instance, unlike injectMembers; a null instance fails at the
   * field assignment.
   */
  public static void injectMPresenter(CourseNoteActivity instance, Provider<CourseNotePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
