/*
 * Wires a MeMemberActivityPresenter into MeMemberActivity. The Builder holds the required
 * MeMemberActivityModule, and build() verifies that it is present. The constructor derives a
 * presenter provider from the module and wraps it in the activity's members injector. inject()
 * applies that injector to the activity it receives.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MeMemberActivityModule;
import com.selmenix.app.dagger.module.MeMemberActivityModule_ProvidesMeMemberPresenterFactory;
import com.selmenix.app.prsenter.MeMemberActivityPresenter;
import com.selmenix.app.ui.activity.me_center.MeMemberActivity;
import com.selmenix.app.ui.activity.me_center.MeMemberActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeMemberActivityComponent implements MeMemberActivityComponent {
  private Provider<MeMemberActivityPresenter> providesMeMemberPresenterProvider;

  private MembersInjector<MeMemberActivity> meMemberActivityMembersInjector;

  /**
   * Reached only from build(), after the module check. The assert is evaluated only when
   * assertions are enabled.
   */
  private DaggerMeMemberActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because the injector on the next statement takes this provider as its
    // argument.
    this.providesMeMemberPresenterProvider = MeMemberActivityModule_ProvidesMeMemberPresenterFactory.create(builder.meMemberActivityModule);

    this.meMemberActivityMembersInjector = MeMemberActivity_MembersInjector.create(providesMeMemberPresenterProvider);
  }

  @Override
  public void inject(MeMemberActivity meMemberActivity) {
    meMemberActivityMembersInjector.injectMembers(meMemberActivity);
  }

  public static final class Builder {
    private MeMemberActivityModule meMemberActivityModule;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming MeMemberActivityModule when no module was set.
     * The same Builder can call build() again and produce another component.
     */
    public MeMemberActivityComponent build() {
      if (meMemberActivityModule == null) {
        throw new IllegalStateException(MeMemberActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMeMemberActivityComponent(this);
    }

    /**
     * A null module throws a NullPointerException here, so a module that reaches build() is never
     * null.
     */
    public Builder meMemberActivityModule(MeMemberActivityModule meMemberActivityModule) {
      this.meMemberActivityModule = Preconditions.checkNotNull(meMemberActivityModule);
      return this;
    }
  }
}
