/*
 * Fills the presenter field of a TeacherStateFragment from a Provider held since construction.
 * Each injectMembers call asks that provider for a presenter, and a null fragment is rejected with
 * a NullPointerException before anything is set.
 */
package com.selmenix.app.ui.fragment;

import com.selmenix.app.prsenter.TeacherStateFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherStateFragment_MembersInjector implements MembersInjector<TeacherStateFragment> {
  private final Provider<TeacherStateFragmentPresenter> mTeacherPresenterProvider;

  public TeacherStateFragment_MembersInjector(Provider<TeacherStateFragmentPresenter> mTeacherPresenterProvider) {  
    // Only checked when assertions are enabled; a null provider otherwise surfaces at injection.
    assert mTeacherPresenterProvider != null;
    this.mTeacherPresenterProvider = mTeacherPresenterProvider;
  }

  public static MembersInjector<TeacherStateFragment> create(Provider<TeacherStateFragmentPresenter> mTeacherPresenterProvider) {  
      return new TeacherStateFragment_MembersInjector(mTeacherPresenterProvider);
  }

  @Override
  public void injectMembers(TeacherStateFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTeacherPresenter = mTeacherPresenterProvider.get();
  }

  /**
   * Static form that assigns the field directly, without the null check.
   */
  public static void injectMTeacherPresenter(TeacherStateFragment instance, Provider<TeacherStateFragmentPresenter> mTeacherPresenterProvider) {  
    instance.mTeacherPresenter = mTeacherPresenterProvider.get();
  }
}
