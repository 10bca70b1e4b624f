/*
 * Factory that supplies UpdateUserInfoPresenter instances by delegating to one UpdateUserModule.
 * Each get() asks the module again, so every caller receives its own presenter built around the
 * module's single view.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.UpdateUserInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateUserModule_ProvidesUpdatePresenterFactory implements Factory<UpdateUserInfoPresenter> {
  private final UpdateUserModule module;

  public UpdateUserModule_ProvidesUpdatePresenterFactory(UpdateUserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdateUserInfoPresenter get() {  
    // A null from the module stops here with a NullPointerException carrying the message below
    // instead of being passed on.
    return Preconditions.checkNotNull(
        module.providesUpdatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateUserInfoPresenter> create(UpdateUserModule module) {
    return new UpdateUserModule_ProvidesUpdatePresenterFactory(module);
  }
}
