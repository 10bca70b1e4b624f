/*
 * Wires a MiricalActivityPresenter into MiricalCoinActivity. The Builder requires a
 * MiricalCoinActivityModule, and build() refuses to proceed without it. Initialization creates a
 * presenter provider from the module and a members injector over that provider. inject() applies
 * the injector to a given activity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MiricalCoinActivityModule;
import com.selmenix.app.dagger.module.MiricalCoinActivityModule_ProvidesMiricalPresenterFactory;
import com.selmenix.app.prsenter.MiricalActivityPresenter;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMiricalCoinActivityCompoent implements MiricalCoinActivityCompoent {
  private Provider<MiricalActivityPresenter> providesMiricalPresenterProvider;

  private MembersInjector<MiricalCoinActivity> miricalCoinActivityMembersInjector;

  /**
   * Private, so instances come only from build(), which has already confirmed that the module is
   * set.
   */
  private DaggerMiricalCoinActivityCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Set before the injector is created, since the injector is handed this provider. Reversing
    // the order passes null.
    this.providesMiricalPresenterProvider =
        MiricalCoinActivityModule_ProvidesMiricalPresenterFactory.create(
            builder.miricalCoinActivityModule);

    this.miricalCoinActivityMembersInjector =
        MiricalCoinActivity_MembersInjector.create(providesMiricalPresenterProvider);
  }

  /**
   * Fills the activity's injected field using the injector set up in initialize.
   */
  @Override
  public void inject(MiricalCoinActivity miricalCoinActivity) {
    miricalCoinActivityMembersInjector.injectMembers(miricalCoinActivity);
  }

  public static final class Builder {
    private MiricalCoinActivityModule miricalCoinActivityModule;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming MiricalCoinActivityModule when no module was given,
     * and otherwise returns a new component.
     */
    public MiricalCoinActivityCompoent build() {
      if (miricalCoinActivityModule == null) {
        throw new IllegalStateException(
            MiricalCoinActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMiricalCoinActivityCompoent(this);
    }

    public Builder miricalCoinActivityModule(
        MiricalCoinActivityModule miricalCoinActivityModule) {
      this.miricalCoinActivityModule = Preconditions.checkNotNull(miricalCoinActivityModule);
      return this;
    }
  }
}
