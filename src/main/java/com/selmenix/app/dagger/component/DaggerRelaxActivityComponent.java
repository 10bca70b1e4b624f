/*
 * Connects RelaxActivityModule to RelaxActivity. Builder holds the module until build, which
 * demands it and then constructs the component. initialize makes a presenter provider from the
 * module and an injector from that provider. inject passes an activity to the injector to fill its
 * presenter dependency.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.RelaxActivityModule;
import com.selmenix.app.dagger.module.RelaxActivityModule_ProvidesCourseContentPresenterFactory;
import com.selmenix.app.prsenter.RelaxActivityPresenter;
import com.selmenix.app.ui.activity.relax.RelaxActivity;
import com.selmenix.app.ui.activity.relax.RelaxActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRelaxActivityComponent implements RelaxActivityComponent {
  /**
   * Its source is the module's factory; the injector reads presenters through this provider.
   */
  private Provider<RelaxActivityPresenter> providesCourseContentPresenterProvider;

  private MembersInjector<RelaxActivity> relaxActivityMembersInjector;

  private DaggerRelaxActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesCourseContentPresenterProvider =
        RelaxActivityModule_ProvidesCourseContentPresenterFactory.create(
            builder.relaxActivityModule);

    // Built from the provider assigned just above; running this first would hand create a null
    // provider.
    this.relaxActivityMembersInjector =
        RelaxActivity_MembersInjector.create(providesCourseContentPresenterProvider);
  }

  @Override
  public void inject(RelaxActivity activity) {
    relaxActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RelaxActivityModule relaxActivityModule;

    private Builder() {
    }

    public RelaxActivityComponent build() {
      // build fails fast with IllegalStateException when no module was set.
      if (relaxActivityModule == null) {
        throw new IllegalStateException(RelaxActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRelaxActivityComponent(this);
    }

    public Builder relaxActivityModule(RelaxActivityModule relaxActivityModule) {
      // Null modules are refused here rather than at build time, so the check in build catches
      // only the never-set case.
      this.relaxActivityModule = Preconditions.checkNotNull(relaxActivityModule);
      return this;
    }
  }
}
