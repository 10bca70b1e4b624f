/*
 * Exposes AllCoursePresenterModule.provideAllCourseActivityPresenter as a Dagger Factory. Each
 * get() delegates to the module and checks the result for null. Because the module method
 * constructs a new object, each get() returns a distinct presenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.AllCourseFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllCoursePresenterModule_ProvideAllCourseActivityPresenterFactory
    implements Factory<AllCourseFragmentPresenter> {
  private final AllCoursePresenterModule module;

  public AllCoursePresenterModule_ProvideAllCourseActivityPresenterFactory(
      AllCoursePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AllCourseFragmentPresenter get() {
    // A null result throws NullPointerException with this message, so null never reaches an
    // injected field.
    return Preconditions.checkNotNull(
        module.provideAllCourseActivityPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllCourseFragmentPresenter> create(AllCoursePresenterModule module) {
    return new AllCoursePresenterModule_ProvideAllCourseActivityPresenterFactory(module);
  }
}
