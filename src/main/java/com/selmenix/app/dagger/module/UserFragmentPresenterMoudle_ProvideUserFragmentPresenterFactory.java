/*
 * Factory for UserFragmentPresenter that wraps a UserFragmentPresenterMoudle and forwards each
 * get() to provideUserFragmentPresenter. Repeated gets therefore yield separate presenters that
 * share one fragment.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.UserFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFragmentPresenterMoudle_ProvideUserFragmentPresenterFactory
    implements Factory<UserFragmentPresenter> {
  private final UserFragmentPresenterMoudle module;

  public UserFragmentPresenterMoudle_ProvideUserFragmentPresenterFactory(
      UserFragmentPresenterMoudle module) {
    // This guard runs only when the JVM has assertions enabled. Otherwise a null module shows up
    // at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UserFragmentPresenter get() {  
    // A null result is rejected with a NullPointerException rather than handed to the caller.
    return Preconditions.checkNotNull(
        module.provideUserFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserFragmentPresenter> create(UserFragmentPresenterMoudle module) {
    return new UserFragmentPresenterMoudle_ProvideUserFragmentPresenterFactory(module);
  }
}
