/*
 * Factory for ListenDetailsActivityPresenter that wraps one ListenDetailActivityMoudle. Its get()
 * calls providesresenter each time, so every request receives a separate presenter over the
 * module's activity.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.ListenDetailsActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenDetailActivityMoudle_ProvidesresenterFactory
    implements Factory<ListenDetailsActivityPresenter> {
  private final ListenDetailActivityMoudle module;

  public ListenDetailActivityMoudle_ProvidesresenterFactory(
      ListenDetailActivityMoudle module) {
    // This guard runs only when the JVM enables assertions.
    assert module != null;
    this.module = module;
  }

  @Override
  public ListenDetailsActivityPresenter get() {  
    // A null return from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListenDetailsActivityPresenter> create(
      ListenDetailActivityMoudle module) {
    // This static shortcut builds the factory around the given module.
    return new ListenDetailActivityMoudle_ProvidesresenterFactory(module);
  }
}
