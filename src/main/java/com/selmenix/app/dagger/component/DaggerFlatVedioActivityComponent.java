/*
 * Wires FlatVideoActivity to its FlatVedioActivityPresenter. The Builder takes a
 * FlatVedioActivityModule, and initialize turns it into a presenter provider and then into the
 * activity's members injector. inject() fills the activity's fields through that injector, so the
 * steps run as builder(), module, build(), then inject(activity).
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.FlatVedioActivityModule;
import com.selmenix.app.dagger.module.FlatVedioActivityModule_ProvidesFlatVedioPresenterFactory;
import com.selmenix.app.prsenter.FlatVedioActivityPresenter;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.FlatVideoActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFlatVedioActivityComponent implements FlatVedioActivityComponent {
  /**
   * Made once from the module and shared by all inject calls on this component.
   */
  private Provider<FlatVedioActivityPresenter> providesFlatVedioPresenterProvider;

  private MembersInjector<FlatVideoActivity> flatVideoActivityMembersInjector;

  private DaggerFlatVedioActivityComponent(Builder builder) {
    // Runs only when assertions are enabled; build() is the only caller and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesFlatVedioPresenterProvider =
        FlatVedioActivityModule_ProvidesFlatVedioPresenterFactory.create(
            builder.flatVedioActivityModule);

    // Relies on the provider set just above, so these two assignments cannot swap places.
    this.flatVideoActivityMembersInjector =
        FlatVideoActivity_MembersInjector.create(providesFlatVedioPresenterProvider);
  }

  @Override
  public void inject(FlatVideoActivity flatVideoActivity) {
    flatVideoActivityMembersInjector.injectMembers(flatVideoActivity);
  }

  public static final class Builder {
    private FlatVedioActivityModule flatVedioActivityModule;

    private Builder() {}

    public FlatVedioActivityComponent build() {
      // No module means no component: build() throws IllegalStateException naming the module
      // class.
      if (flatVedioActivityModule == null) {
        throw new IllegalStateException(
            FlatVedioActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlatVedioActivityComponent(this);
    }

    public Builder flatVedioActivityModule(FlatVedioActivityModule flatVedioActivityModule) {
      // Rejects null right away; a repeated call replaces the previous module.
      this.flatVedioActivityModule = Preconditions.checkNotNull(flatVedioActivityModule);
      return this;
    }
  }
}
