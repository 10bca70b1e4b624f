/*
 * Dagger members injector for AreaExerciseFragment that sets its presenter field from a Provider.
 * Each injectMembers call asks the provider again, so whether fragments share one presenter
 * depends on how the provider is scoped.
 */
package com.selmenix.app.ui.fragment.home;

import com.selmenix.app.prsenter.AreaExercisePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AreaExerciseFragment_MembersInjector implements MembersInjector<AreaExerciseFragment> {
  private final Provider<AreaExercisePresenter> presenterProvider;

  /**
   * The assert only runs when assertions are enabled, so a null provider may otherwise surface
   * later as a NullPointerException in injectMembers.
   */
  public AreaExerciseFragment_MembersInjector(Provider<AreaExercisePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AreaExerciseFragment> create(Provider<AreaExercisePresenter> presenterProvider) {  
      return new AreaExerciseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AreaExerciseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so presenter must stay non-private for this to compile.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static helper that sets only the presenter and skips the null check on the instance.
   */
  public static void injectPresenter(AreaExerciseFragment instance, Provider<AreaExercisePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
