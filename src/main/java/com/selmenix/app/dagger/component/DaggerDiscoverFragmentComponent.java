/*
 * Wires DiscoverFragment to its presenter. The Builder must be given a DiscoverPresenterMoudle,
 * and build() turns it into a presenter provider and then into a members injector. inject() uses
 * that injector to fill the fragment's fields. The order of use is builder(), set the module,
 * build(), then inject(fragment).
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DiscoverPresenterMoudle;
import com.selmenix.app.dagger.module.DiscoverPresenterMoudle_ProvideDiscoverFragmentPrsenterFactory;
import com.selmenix.app.prsenter.DiscoverFragmentPresenter;
import com.selmenix.app.ui.fragment.DiscoverFragment;
import com.selmenix.app.ui.fragment.DiscoverFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDiscoverFragmentComponent implements DiscoverFragmentComponent {
  private Provider<DiscoverFragmentPresenter> provideDiscoverFragmentPrsenterProvider;

  private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;

  private DaggerDiscoverFragmentComponent(Builder builder) {
    // Only checked when assertions are enabled; build() is the sole caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideDiscoverFragmentPrsenterProvider =
        DiscoverPresenterMoudle_ProvideDiscoverFragmentPrsenterFactory.create(
            builder.discoverPresenterMoudle);

    // Must run after the provider is assigned, because the injector is created with that provider;
    // swapping the two steps would hand it null.
    this.discoverFragmentMembersInjector =
        DiscoverFragment_MembersInjector.create(provideDiscoverFragmentPrsenterProvider);
  }

  @Override
  public void inject(DiscoverFragment discoverFragment) {
    discoverFragmentMembersInjector.injectMembers(discoverFragment);
  }

  public static final class Builder {
    private DiscoverPresenterMoudle discoverPresenterMoudle;

    private Builder() {
    }

    public DiscoverFragmentComponent build() {
      // A missing module fails here with IllegalStateException naming the module class, before any
      // wiring happens.
      if (discoverPresenterMoudle == null) {
        throw new IllegalStateException(DiscoverPresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscoverFragmentComponent(this);
    }

    public Builder discoverPresenterMoudle(DiscoverPresenterMoudle discoverPresenterMoudle) {
      // Rejects null at once, so build() can only see a module that was really set; calling this
      // again replaces the earlier module.
      this.discoverPresenterMoudle = Preconditions.checkNotNull(discoverPresenterMoudle);
      return this;
    }
  }
}
