/*
 * Attaches a CorrelationCourseFragmentPresenter to a CorrelationCourseFragment. Setup goes from
 * builder() through correlationCourseFragmentModule() to build(), which checks the module and
 * constructs the component. initialize() makes a presenter Provider from the module and a
 * MembersInjector from that Provider. inject() later gives the fragment to the injector. build()
 * returns the component as the CorrelationCourseFragmentCompoent interface.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CorrelationCourseFragmentModule;
import com.selmenix.app.dagger.module.CorrelationCourseFragmentModule_ProvidesCorrelationCourseFragmentPresenterFactory;
import com.selmenix.app.prsenter.CorrelationCourseFragmentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.CorrelationCourseFragment;
import com.selmenix.app.ui.fragment.coursedetail.CorrelationCourseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCorrelationCourseFragmentCompoent
    implements CorrelationCourseFragmentCompoent {
  private MembersInjector<CorrelationCourseFragment> correlationCourseFragmentMembersInjector;

  private Provider<CorrelationCourseFragmentPresenter>
      providesCorrelationCourseFragmentPresenterProvider;

  private DaggerCorrelationCourseFragmentCompoent(Builder builder) {
    // This check runs only when the JVM has assertions turned on. The constructor is private and
    // is called only by build(), which passes its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Has to come before the injector is created below, because that step takes this Provider as
    // its argument.
    this.providesCorrelationCourseFragmentPresenterProvider =
        CorrelationCourseFragmentModule_ProvidesCorrelationCourseFragmentPresenterFactory.create(
            builder.correlationCourseFragmentModule);

    this.correlationCourseFragmentMembersInjector =
        CorrelationCourseFragment_MembersInjector.create(
            providesCorrelationCourseFragmentPresenterProvider);
  }

  @Override
  public void inject(CorrelationCourseFragment correlationCourseFragment) {
    correlationCourseFragmentMembersInjector.injectMembers(correlationCourseFragment);
  }

  public static final class Builder {
    private CorrelationCourseFragmentModule correlationCourseFragmentModule;

    private Builder() {}

    public CorrelationCourseFragmentCompoent build() {
      // An unset module yields "com.selmenix.app.dagger.module.CorrelationCourseFragmentModule
      // must be set".
      if (correlationCourseFragmentModule == null) {
        throw new IllegalStateException(
            CorrelationCourseFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCorrelationCourseFragmentCompoent(this);
    }

    public Builder correlationCourseFragmentModule(
        CorrelationCourseFragmentModule correlationCourseFragmentModule) {
      // Null throws at once, and a repeated call simply overwrites the stored module.
      this.correlationCourseFragmentModule = Preconditions.checkNotNull(correlationCourseFragmentModule);
      return this;
    }
  }
}
