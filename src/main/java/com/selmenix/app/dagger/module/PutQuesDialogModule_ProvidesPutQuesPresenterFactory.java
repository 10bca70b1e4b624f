/*
 * Adapts PutQuesDialogModule.providesPutQuesPresenter() into a Dagger Factory, so
 * DaggerPutQuesDialogComponent can treat it as a Provider for the dialog's members injector.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PutQuesFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PutQuesDialogModule_ProvidesPutQuesPresenterFactory
    implements Factory<PutQuesFragmentPresenter> {
  private final PutQuesDialogModule module;

  public PutQuesDialogModule_ProvidesPutQuesPresenterFactory(
      PutQuesDialogModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PutQuesFragmentPresenter get() {
    // Calls the module on every get(), with no caching, so each injection receives whatever the
    // module returns at that time. A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesPutQuesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize.
   */
  public static Factory<PutQuesFragmentPresenter> create(PutQuesDialogModule module) {
    return new PutQuesDialogModule_ProvidesPutQuesPresenterFactory(module);
  }
}
