/*
 * Wires HomePageFragment to its HomeFragmentPresenter. The Builder takes a HomePresenterMoudle,
 * which initialize turns into a presenter provider and then into the fragment's members injector.
 * inject() fills the fragment's fields through that injector, so the steps are builder(), module,
 * build(), then inject(fragment).
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.HomePresenterMoudle;
import com.selmenix.app.dagger.module.HomePresenterMoudle_ProvideHomeFragmentPresenterFactory;
import com.selmenix.app.prsenter.HomeFragmentPresenter;
import com.selmenix.app.ui.fragment.HomePageFragment;
import com.selmenix.app.ui.fragment.HomePageFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  /**
   * Created once from the module and reused by every inject call on this component.
   */
  private Provider<HomeFragmentPresenter> provideHomeFragmentPresenterProvider;

  private MembersInjector<HomePageFragment> homePageFragmentMembersInjector;

  private DaggerHomeFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideHomeFragmentPresenterProvider =
        HomePresenterMoudle_ProvideHomeFragmentPresenterFactory.create(
            builder.homePresenterMoudle);

    // Made from the provider assigned above, so the provider has to be set first.
    this.homePageFragmentMembersInjector =
        HomePageFragment_MembersInjector.create(provideHomeFragmentPresenterProvider);
  }

  @Override
  public void inject(HomePageFragment fragment) {
    homePageFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomePresenterMoudle homePresenterMoudle;

    private Builder() {}

    public HomeFragmentComponent build() {
      // build() refuses to run without the module and throws IllegalStateException instead.
      if (homePresenterMoudle == null) {
        throw new IllegalStateException(
            HomePresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }

    public Builder homePresenterMoudle(
        HomePresenterMoudle homePresenterMoudle) {
      // Rejects null immediately; calling this again keeps only the latest module.
      this.homePresenterMoudle = Preconditions.checkNotNull(homePresenterMoudle);
      return this;
    }
  }
}
