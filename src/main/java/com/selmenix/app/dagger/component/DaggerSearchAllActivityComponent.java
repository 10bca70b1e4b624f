/*
 * Links SearchAllPresenterMoudle to HomeSearchActivity, supplying a HomePageSearchPresenter. The
 * Builder requires the module before build. initialize creates a provider from the module's
 * factory, then a members injector from that provider. inject gives each HomeSearchActivity to the
 * injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.SearchAllPresenterMoudle;
import com.selmenix.app.dagger.module.SearchAllPresenterMoudle_ProvideSearchAllPresenterFactory;
import com.selmenix.app.prsenter.HomePageSearchPresenter;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.HomeSearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 全部搜索
 */
public final class DaggerSearchAllActivityComponent implements SearchAllActivityComponent {
  /**
   * Provider of HomePageSearchPresenter taken from the module's factory; the injector below keeps
   * this reference.
   */
  private Provider<HomePageSearchPresenter> provideSearchAllPresenterProvider;

  private MembersInjector<HomeSearchActivity> homeSearchActivityMembersInjector;

  private DaggerSearchAllActivityComponent(Builder builder) {
    assert builder != null;
    // build is the only caller and passes itself, so initialize always sees a Builder whose module
    // was checked.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideSearchAllPresenterProvider =
        SearchAllPresenterMoudle_ProvideSearchAllPresenterFactory.create(
            builder.searchAllPresenterMoudle);

    // Needs the provider field set already, so this step must stay second.
    this.homeSearchActivityMembersInjector =
        HomeSearchActivity_MembersInjector.create(provideSearchAllPresenterProvider);
  }

  @Override
  public void inject(HomeSearchActivity homeSearchActivity) {
    homeSearchActivityMembersInjector.injectMembers(homeSearchActivity);
  }

  public static final class Builder {
    private SearchAllPresenterMoudle searchAllPresenterMoudle;

    private Builder() {
    }

    public SearchAllActivityComponent build() {
      // Stops construction with IllegalStateException if searchAllPresenterMoudle was not called
      // beforehand.
      if (searchAllPresenterMoudle == null) {
        throw new IllegalStateException(SearchAllPresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchAllActivityComponent(this);
    }

    public Builder searchAllPresenterMoudle(SearchAllPresenterMoudle searchAllPresenterMoudle) {
      // Rejects null immediately and returns the Builder so calls can be chained.
      this.searchAllPresenterMoudle = Preconditions.checkNotNull(searchAllPresenterMoudle);
      return this;
    }
  }
}
