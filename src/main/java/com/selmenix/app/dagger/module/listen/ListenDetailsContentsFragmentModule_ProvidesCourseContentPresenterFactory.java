/*
 * Factory for ListenDetailsContentPresenter backed by one ListenDetailsContentsFragmentModule.
 * Each get() forwards to providesCourseContentPresenter, so repeated requests yield distinct
 * presenters sharing the module's fragment.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.ListenDetailsContentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenDetailsContentsFragmentModule_ProvidesCourseContentPresenterFactory
    implements Factory<ListenDetailsContentPresenter> {
  private final ListenDetailsContentsFragmentModule module;

  public ListenDetailsContentsFragmentModule_ProvidesCourseContentPresenterFactory(
      ListenDetailsContentsFragmentModule module) {
    // This check runs only with assertions enabled. Otherwise a null module fails at the first
    // get() with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public ListenDetailsContentPresenter get() {  
    // A null from the module is rejected with a NullPointerException and the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.providesCourseContentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListenDetailsContentPresenter> create(
      ListenDetailsContentsFragmentModule module) {
    // This static method wraps the module in the same way as the constructor.
    return new ListenDetailsContentsFragmentModule_ProvidesCourseContentPresenterFactory(module);
  }
}
