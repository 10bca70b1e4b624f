/*
 * Wires DonateFragment to its presenter. The Builder takes a DonateFragmentModule, and initialize
 * turns it into a presenter provider and then into a members injector for the fragment. inject()
 * fills the fragment's fields through that injector, so the module must be set before build() and
 * build() must run before inject().
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DonateFragmentModule;
import com.selmenix.app.dagger.module.DonateFragmentModule_ProvidesDonateFragmentPresenterFactory;
import com.selmenix.app.prsenter.DonateFragmentPresenter;
import com.selmenix.app.ui.fragment.DonateFragment;
import com.selmenix.app.ui.fragment.DonateFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDonateFragmentCompoent implements DonateFragmentCompoent {
  /**
   * Made from the module in initialize and kept for every later inject call.
   */
  private Provider<DonateFragmentPresenter> providesDonateFragmentPresenterProvider;

  private MembersInjector<DonateFragment> donateFragmentMembersInjector;

  private DaggerDonateFragmentCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesDonateFragmentPresenterProvider = DonateFragmentModule_ProvidesDonateFragmentPresenterFactory.create(builder.donateFragmentModule);

    // Needs the provider assigned just above; running this first would create the injector with
    // null.
    this.donateFragmentMembersInjector = DonateFragment_MembersInjector.create(providesDonateFragmentPresenterProvider);
  }

  @Override
  public void inject(DonateFragment donateFragment) {
    donateFragmentMembersInjector.injectMembers(donateFragment);
  }

  public static final class Builder {
    private DonateFragmentModule donateFragmentModule;

    private Builder() {}

    public DonateFragmentCompoent build() {
      // A Builder with no module cannot build; this throws IllegalStateException instead.
      if (donateFragmentModule == null) {
        throw new IllegalStateException(DonateFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDonateFragmentCompoent(this);
    }

    public Builder donateFragmentModule(DonateFragmentModule donateFragmentModule) {
      // Refuses null straight away, and a later call replaces the module set before.
      this.donateFragmentModule = Preconditions.checkNotNull(donateFragmentModule);
      return this;
    }
  }
}
