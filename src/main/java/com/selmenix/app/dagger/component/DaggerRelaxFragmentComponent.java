/*
 * Provides RelaxFragment with its RelaxFragmentPresenter. A Builder must receive a
 * RelaxFragmentPresenterModule before build, otherwise build throws. Construction runs initialize
 * once, producing a provider from the module and a members injector from the provider. inject then
 * delegates each fragment to that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.RelaxFragmentPresenterModule;
import com.selmenix.app.dagger.module.RelaxFragmentPresenterModule_ProvideRelaxFragmentPresenterFactory;
import com.selmenix.app.prsenter.RelaxFragmentPresenter;
import com.selmenix.app.ui.fragment.RelaxFragment;
import com.selmenix.app.ui.fragment.RelaxFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRelaxFragmentComponent implements RelaxFragmentComponent {
  /**
   * Wraps the module's factory; shared by reference with the fragment injector.
   */
  private Provider<RelaxFragmentPresenter> provideRelaxFragmentPresenterProvider;

  private MembersInjector<RelaxFragment> relaxFragmentMembersInjector;

  private DaggerRelaxFragmentComponent(Builder builder) {
    assert builder != null;
    // The assert is evaluated only when assertions are enabled; build always passes a non-null
    // Builder anyway.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideRelaxFragmentPresenterProvider =
        RelaxFragmentPresenterModule_ProvideRelaxFragmentPresenterFactory.create(
            builder.relaxFragmentPresenterModule);

    // Requires the provider field to be assigned first, since create captures whatever value the
    // field holds at this point.
    this.relaxFragmentMembersInjector =
        RelaxFragment_MembersInjector.create(provideRelaxFragmentPresenterProvider);
  }

  @Override
  public void inject(RelaxFragment mFragment) {
    relaxFragmentMembersInjector.injectMembers(mFragment);
  }

  public static final class Builder {
    private RelaxFragmentPresenterModule relaxFragmentPresenterModule;

    private Builder() {
    }

    public RelaxFragmentComponent build() {
      // Reaching this branch means relaxFragmentPresenterModule was never called on this Builder.
      if (relaxFragmentPresenterModule == null) {
        throw new IllegalStateException(RelaxFragmentPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRelaxFragmentComponent(this);
    }

    public Builder relaxFragmentPresenterModule(RelaxFragmentPresenterModule relaxFragmentPresenterModule) {
      // Passing null throws at this point, and the Builder is returned for chaining.
      this.relaxFragmentPresenterModule = Preconditions.checkNotNull(relaxFragmentPresenterModule);
      return this;
    }
  }
}
