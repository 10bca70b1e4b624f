/*
 * Factory for ListenContentActivityPresenter backed by one ListenContentActivityMoudle. Each get()
 * delegates to providesresenter, so no presenter is reused between calls.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.ListenContentActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenContentActivityMoudle_ProvidesresenterFactory
    implements Factory<ListenContentActivityPresenter> {
  private final ListenContentActivityMoudle module;

  public ListenContentActivityMoudle_ProvidesresenterFactory(
      ListenContentActivityMoudle module) {
    // This check is active only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ListenContentActivityPresenter get() {  
    // A null presenter from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListenContentActivityPresenter> create(
      ListenContentActivityMoudle module) {
    // This static method wraps the given module, the same as calling the constructor.
    return new ListenContentActivityMoudle_ProvidesresenterFactory(module);
  }
}
