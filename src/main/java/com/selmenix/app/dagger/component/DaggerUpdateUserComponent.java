/*
 * Injects an UpdateUserInfo with an UpdateUserInfoPresenter provided by UpdateUserModule. The
 * module is required: the Builder stores it and build() refuses to proceed without it. initialize
 * then derives the presenter provider and the members injector from it, in that order, because the
 * injector takes the provider.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.UpdateUserModule;
import com.selmenix.app.dagger.module.UpdateUserModule_ProvidesUpdatePresenterFactory;
import com.selmenix.app.prsenter.UpdateUserInfoPresenter;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.ui.module.UpdateUserInfo_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUpdateUserComponent implements UpdateUserComponent {
  private MembersInjector<UpdateUserInfo> updateUserInfoMembersInjector;

  private Provider<UpdateUserInfoPresenter> providesUpdatePresenterProvider;

  private DaggerUpdateUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesUpdatePresenterProvider =
        UpdateUserModule_ProvidesUpdatePresenterFactory.create(builder.updateUserModule);

    this.updateUserInfoMembersInjector =
        UpdateUserInfo_MembersInjector.create(providesUpdatePresenterProvider);
  }

  @Override
  public void inject(UpdateUserInfo updateUserInfo) {
    // Reuses the single injector made in initialize, so one component can inject any number of
    // UpdateUserInfo instances.
    updateUserInfoMembersInjector.injectMembers(updateUserInfo);
  }

  public static final class Builder {
    private UpdateUserModule updateUserModule;

    private Builder() {}

    public UpdateUserComponent build() {
      if (updateUserModule == null) {
        throw new IllegalStateException(UpdateUserModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateUserComponent(this);
    }

    /**
     * checkNotNull rejects null immediately, and returning this lets the call chain straight into
     * build().
     */
    public Builder updateUserModule(UpdateUserModule updateUserModule) {
      this.updateUserModule = Preconditions.checkNotNull(updateUserModule);
      return this;
    }
  }
}
