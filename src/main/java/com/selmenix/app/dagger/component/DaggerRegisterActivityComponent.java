/*
 * Supplies RegisterActivity with a RegisterActivityPresenter. The Builder takes a
 * RegisterActivityModule, and build refuses to proceed without it. The private constructor then
 * runs initialize, which turns the module into a provider and the provider into a members
 * injector. Each inject call forwards the activity to that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.RegisterActivityModule;
import com.selmenix.app.dagger.module.RegisterActivityModule_ProvidesRegisterActivityPresenterFactory;
import com.selmenix.app.prsenter.RegisterActivityPresenter;
import com.selmenix.app.ui.activity.RegisterActivity;
import com.selmenix.app.ui.activity.RegisterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterActivityComponent implements RegisterActivityComponent {
  /**
   * Created from the module's factory in initialize and passed to the registration activity's
   * injector.
   */
  private Provider<RegisterActivityPresenter>
      providesRegisterActivityPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private DaggerRegisterActivityComponent(Builder builder) {
    assert builder != null;
    // Only build reaches the constructor, and it passes itself, so the assert above holds whenever
    // build is used; it is checked only with assertions enabled.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesRegisterActivityPresenterProvider =
        RegisterActivityModule_ProvidesRegisterActivityPresenterFactory.create(
            builder.registerActivityModule);

    // Depends on the provider field already being set, so these two assignments keep this order.
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(providesRegisterActivityPresenterProvider);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  public static final class Builder {
    private RegisterActivityModule registerActivityModule;

    private Builder() {
    }

    public RegisterActivityComponent build() {
      // Guards against building before registerActivityModule was called, which would leave the
      // factory with no module.
      if (registerActivityModule == null) {
        throw new IllegalStateException(RegisterActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterActivityComponent(this);
    }

    public Builder registerActivityModule(RegisterActivityModule registerActivityModule) {
      // Stores the module after a null check and returns the same Builder so calls can be chained.
      this.registerActivityModule = Preconditions.checkNotNull(registerActivityModule);
      return this;
    }
  }
}
