/*
 * Wires DiscoverMoreActivity to its presenter. The Builder needs a DiscoverMoreActivityModule,
 * whose factory becomes the presenter provider that the activity's members injector is built from.
 * inject() then fills the activity's fields through that injector, so the expected sequence is
 * builder(), module, build(), inject(activity).
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DiscoverMoreActivityModule;
import com.selmenix.app.dagger.module.DiscoverMoreActivityModule_ProvidesArticleDetailPresenterFactory;
import com.selmenix.app.prsenter.activity.DiscoverMoreActivityPresenter;
import com.selmenix.app.ui.activity.DiscoverMoreActivity;
import com.selmenix.app.ui.activity.DiscoverMoreActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDiscoverMoreComponent implements DiscoverMoreComponent {
  /**
   * Created once in initialize from the module and shared by every inject call on this component.
   */
  private Provider<DiscoverMoreActivityPresenter> providesArticleDetailPresenterProvider;

  private MembersInjector<DiscoverMoreActivity> discoverMoreActivityMembersInjector;

  private DaggerDiscoverMoreComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesArticleDetailPresenterProvider =
        DiscoverMoreActivityModule_ProvidesArticleDetailPresenterFactory.create(
            builder.discoverMoreActivityModule);

    // Depends on the provider assigned just above, so this step has to come second.
    this.discoverMoreActivityMembersInjector =
        DiscoverMoreActivity_MembersInjector.create(providesArticleDetailPresenterProvider);
  }

  @Override
  public void inject(DiscoverMoreActivity discoverMoreActivity) {
    discoverMoreActivityMembersInjector.injectMembers(discoverMoreActivity);
  }

  public static final class Builder {
    private DiscoverMoreActivityModule discoverMoreActivityModule;

    private Builder() {
    }

    public DiscoverMoreComponent build() {
      // Building without a module fails fast with IllegalStateException, so no component exists
      // with a missing module.
      if (discoverMoreActivityModule == null) {
        throw new IllegalStateException(
            DiscoverMoreActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscoverMoreComponent(this);
    }

    public Builder discoverMoreActivityModule(DiscoverMoreActivityModule discoverMoreActivityModule) {
      // Null is refused here rather than at build time; a second call overwrites the first module.
      this.discoverMoreActivityModule = Preconditions.checkNotNull(discoverMoreActivityModule);
      return this;
    }
  }
}
