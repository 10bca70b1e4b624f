/*
 * Wires a CourseFragment to its CourseFragmentPresenter. A CourseFragmentPresenterModule set on
 * the Builder is checked by build(). initialize() then makes a presenter Provider from it and a
 * MembersInjector over that Provider. inject() runs the injector on the given fragment.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseFragmentPresenterModule;
import com.selmenix.app.dagger.module.CourseFragmentPresenterModule_ProvideCourseFragmentPresenterFactory;
import com.selmenix.app.prsenter.CourseFragmentPresenter;
import com.selmenix.app.ui.fragment.CourseFragment;
import com.selmenix.app.ui.fragment.CourseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseFragmentComponent implements CourseFragmentComponent {
  private Provider<CourseFragmentPresenter> provideCourseFragmentPresenterProvider;

  private MembersInjector<CourseFragment> courseFragmentMembersInjector;

  private DaggerCourseFragmentComponent(Builder builder) {
    // Active only when assertions are enabled. build(), the sole caller, always passes its own
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned first because the injector below takes this field; swapping the two statements
    // would pass null.
    this.provideCourseFragmentPresenterProvider =
        CourseFragmentPresenterModule_ProvideCourseFragmentPresenterFactory.create(
            builder.courseFragmentPresenterModule);

    this.courseFragmentMembersInjector =
        CourseFragment_MembersInjector.create(provideCourseFragmentPresenterProvider);
  }

  @Override
  public void inject(CourseFragment courseFragment) {
    courseFragmentMembersInjector.injectMembers(courseFragment);
  }

  public static final class Builder {
    /**
     * Stays null until the setter below is called, and that null state is what build() checks.
     */
    private CourseFragmentPresenterModule courseFragmentPresenterModule;

    private Builder() {}

    public CourseFragmentComponent build() {
      // Without the module, the message is
      // "com.selmenix.app.dagger.module.CourseFragmentPresenterModule must be set".
      if (courseFragmentPresenterModule == null) {
        throw new IllegalStateException(
            CourseFragmentPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseFragmentComponent(this);
    }

    public Builder courseFragmentPresenterModule(
        CourseFragmentPresenterModule courseFragmentPresenterModule) {
      // Null is rejected, and a later call replaces the stored module.
      this.courseFragmentPresenterModule = Preconditions.checkNotNull(courseFragmentPresenterModule);
      return this;
    }
  }
}
