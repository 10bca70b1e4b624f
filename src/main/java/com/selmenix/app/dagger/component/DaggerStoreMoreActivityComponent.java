/*
 * Implements StoreMoreActivityComponent without injecting anything. No module or provider is held,
 * so build needs no input, and create is simply builder().build(). inject passes the activity to
 * Dagger's no-op members injector, which leaves its fields as they are.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StoreMoreActivityModule;
import com.selmenix.app.ui.activity.StoreMoreActivity;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerStoreMoreActivityComponent implements StoreMoreActivityComponent {
  private DaggerStoreMoreActivityComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static StoreMoreActivityComponent create() {
    return builder().build();
  }

  @Override
  public void inject(StoreMoreActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Always succeeds, since there is no required module to check.
     */
    public StoreMoreActivityComponent build() {
      return new DaggerStoreMoreActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder storeMoreActivityModule(StoreMoreActivityModule storeMoreActivityModule) {
      // The argument is only null-checked and then discarded, so calling this does not change what
      // build returns.
      Preconditions.checkNotNull(storeMoreActivityModule);
      return this;
    }
  }
}
