/*
 * Hands a ResetPswActivityPresenter to ResetPswActivity. Builder keeps one ResetPswActivityModule,
 * and build checks it is present before constructing the component. initialize chains module to
 * provider to members injector, and inject sends each activity through that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ResetPswActivityModule;
import com.selmenix.app.dagger.module.ResetPswActivityModule_ProvidesResetPswActivityPresenterFactory;
import com.selmenix.app.prsenter.ResetPswActivityPresenter;
import com.selmenix.app.ui.activity.ResetPswActivity;
import com.selmenix.app.ui.activity.ResetPswActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetPswActivityComponent implements ResetPswActivityComponent {
  /**
   * Made from the module's presenter factory and reused by the activity's injector.
   */
  private Provider<ResetPswActivityPresenter> providesResetPswActivityPresenterProvider;

  private MembersInjector<ResetPswActivity> resetPswActivityMembersInjector;

  private DaggerResetPswActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesResetPswActivityPresenterProvider =
        ResetPswActivityModule_ProvidesResetPswActivityPresenterFactory.create(
            builder.resetPswActivityModule);

    // Ordered after the provider assignment; otherwise the injector would be created around a null
    // provider.
    this.resetPswActivityMembersInjector =
        ResetPswActivity_MembersInjector.create(providesResetPswActivityPresenterProvider);
  }

  @Override
  public void inject(ResetPswActivity resetPswActivity) {
    resetPswActivityMembersInjector.injectMembers(resetPswActivity);
  }

  public static final class Builder {
    private ResetPswActivityModule resetPswActivityModule;

    private Builder() {
    }

    public ResetPswActivityComponent build() {
      // Without a module the factory would have nothing to call, so build stops here with
      // IllegalStateException.
      if (resetPswActivityModule == null) {
        throw new IllegalStateException(ResetPswActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPswActivityComponent(this);
    }

    public Builder resetPswActivityModule(ResetPswActivityModule resetPswActivityModule) {
      // Null is refused at once; a repeated call overwrites the earlier module and returns this
      // Builder.
      this.resetPswActivityModule = Preconditions.checkNotNull(resetPswActivityModule);
      return this;
    }
  }
}
