/*
 * Sets StudyActivity's presenter field from a Provider. The instance injector keeps one Provider
 * and copies a Provider.get() result into mPresenter on each injectMembers call. The static helper
 * does the same with a Provider passed in on each call.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.StudyActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyActivity_MembersInjector implements MembersInjector<StudyActivity> {
  private final Provider<StudyActivityPresenter> mPresenterProvider;

  public StudyActivity_MembersInjector(Provider<StudyActivityPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StudyActivity> create(Provider<StudyActivityPresenter> mPresenterProvider) {
      return new StudyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StudyActivity instance) {
    // A null target fails at once with a NullPointerException, before any Provider.get() call is
    // made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(StudyActivity instance, Provider<StudyActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
