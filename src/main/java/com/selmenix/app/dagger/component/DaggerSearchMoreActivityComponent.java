/*
 * Supplies SearchMoreClassActivity with a SearchMoreCoursePresenter drawn from
 * SearchMorePresenterMoudle. Builder stores the module, and build requires it before construction.
 * The constructor runs initialize, which builds a provider from the module's factory and then a
 * members injector from it. inject routes each activity through that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.SearchMorePresenterMoudle;
import com.selmenix.app.dagger.module.SearchMorePresenterMoudle_ProvideSearchAllPresenterFactory;
import com.selmenix.app.prsenter.SearchMoreCoursePresenter;
import com.selmenix.app.ui.activity.SearchMoreClassActivity;
import com.selmenix.app.ui.activity.SearchMoreClassActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 更多
 */
public final class DaggerSearchMoreActivityComponent implements SearchMoreActivityComponent {
  /**
   * Holds SearchMoreCoursePresenter instances from the module's factory, despite the field's name,
   * and is shared with the injector.
   */
  private Provider<SearchMoreCoursePresenter> provideSearchAllPresenterProvider;

  private MembersInjector<SearchMoreClassActivity> searchMoreClassActivityMembersInjector;

  private DaggerSearchMoreActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideSearchAllPresenterProvider =
        SearchMorePresenterMoudle_ProvideSearchAllPresenterFactory.create(
            builder.searchMorePresenterMoudle);

    // Must run after the provider is assigned, because create takes the field's value at this
    // moment.
    this.searchMoreClassActivityMembersInjector =
        SearchMoreClassActivity_MembersInjector.create(provideSearchAllPresenterProvider);
  }

  @Override
  public void inject(SearchMoreClassActivity searchMoreClassActivity) {
    searchMoreClassActivityMembersInjector.injectMembers(searchMoreClassActivity);
  }

  public static final class Builder {
    private SearchMorePresenterMoudle searchMorePresenterMoudle;

    private Builder() {
    }

    public SearchMoreActivityComponent build() {
      // If the module setter was never called, build throws IllegalStateException with the
      // module's class name.
      if (searchMorePresenterMoudle == null) {
        throw new IllegalStateException(SearchMorePresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchMoreActivityComponent(this);
    }

    public Builder searchMorePresenterMoudle(
        SearchMorePresenterMoudle searchMorePresenterMoudle) {
      // A null module fails here, so the check in build only catches the case where the setter was
      // never called; the same Builder is returned.
      this.searchMorePresenterMoudle = Preconditions.checkNotNull(searchMorePresenterMoudle);
      return this;
    }
  }
}
