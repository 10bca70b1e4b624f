/*
 * Gives StoreFragment its StoreFragmentPresenter through StorePresenterMoudle. The Builder holds
 * the module, and build refuses to run without it. The constructor's initialize creates the
 * presenter provider, then the fragment injector that uses it. inject passes each fragment to that
 * injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StorePresenterMoudle;
import com.selmenix.app.dagger.module.StorePresenterMoudle_ProvideStoreFragmentPrsenterFactory;
import com.selmenix.app.prsenter.StoreFragmentPresenter;
import com.selmenix.app.ui.fragment.StoreFragment;
import com.selmenix.app.ui.fragment.StoreFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Description:商城fragment presenter
 */
public final class DaggerStoreFragmentComponent implements StoreFragmentComponent {
  /**
   * Provider created from the module's factory and shared by reference with the fragment injector.
   */
  private Provider<StoreFragmentPresenter> provideStoreFragmentPrsenterProvider;

  private MembersInjector<StoreFragment> storeFragmentMembersInjector;

  private DaggerStoreFragmentComponent(Builder builder) {
    assert builder != null;
    // Checked only with assertions enabled; build never passes null.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideStoreFragmentPrsenterProvider =
        StorePresenterMoudle_ProvideStoreFragmentPrsenterFactory.create(
            builder.storePresenterMoudle);

    // create receives the provider assigned just above, so this line cannot move ahead of that
    // assignment.
    this.storeFragmentMembersInjector =
        StoreFragment_MembersInjector.create(provideStoreFragmentPrsenterProvider);
  }

  @Override
  public void inject(StoreFragment storeFragment) {
    storeFragmentMembersInjector.injectMembers(storeFragment);
  }

  public static final class Builder {
    private StorePresenterMoudle storePresenterMoudle;

    private Builder() {
    }

    public StoreFragmentComponent build() {
      // An unset module ends build with IllegalStateException naming StorePresenterMoudle.
      if (storePresenterMoudle == null) {
        throw new IllegalStateException(StorePresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoreFragmentComponent(this);
    }

    public Builder storePresenterMoudle(StorePresenterMoudle storePresenterMoudle) {
      // Null throws immediately; a later call replaces the module, and the Builder is returned for
      // chaining.
      this.storePresenterMoudle = Preconditions.checkNotNull(storePresenterMoudle);
      return this;
    }
  }
}
