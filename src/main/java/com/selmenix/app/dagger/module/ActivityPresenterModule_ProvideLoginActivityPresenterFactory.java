/*
 * Adapts ActivityPresenterModule.provideLoginActivityPresenter to Dagger's Factory interface. The
 * create method wraps one module, and each get() calls the module method again, so no presenter is
 * cached here.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.LoginActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityPresenterModule_ProvideLoginActivityPresenterFactory
    implements Factory<LoginActivityPresenter> {
  private final ActivityPresenterModule module;

  public ActivityPresenterModule_ProvideLoginActivityPresenterFactory(
      ActivityPresenterModule module) {
    // Assertions are off unless enabled at run time, so a null module usually passes this point
    // and fails only at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginActivityPresenter get() {
    return Preconditions.checkNotNull(
        module.provideLoginActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginActivityPresenter> create(ActivityPresenterModule module) {
    return new ActivityPresenterModule_ProvideLoginActivityPresenterFactory(module);
  }
}
