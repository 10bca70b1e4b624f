/*
 * Hands a CourseDetailActivity its CourseDetailActivityPresenter. The Builder returned by
 * builder() is filled with a CourseDetailActivityModule and turned into a component by build().
 * Construction makes a presenter Provider from the module and a MembersInjector from the Provider.
 * inject() later runs that injector on the activity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseDetailActivityModule;
import com.selmenix.app.dagger.module.CourseDetailActivityModule_ProvidesCourseDetailPresenterFactory;
import com.selmenix.app.prsenter.CourseDetailActivityPresenter;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseDetailActivityComponent implements CourseDetailActivityComponent {
  private Provider<CourseDetailActivityPresenter> providesCourseDetailPresenterProvider;

  private MembersInjector<CourseDetailActivity> courseDetailActivityMembersInjector;

  private DaggerCourseDetailActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The Provider is created before the injector, which depends on it. The builder is not kept
    // after this method returns.
    this.providesCourseDetailPresenterProvider =
        CourseDetailActivityModule_ProvidesCourseDetailPresenterFactory.create(
            builder.courseDetailActivityModule);

    this.courseDetailActivityMembersInjector =
        CourseDetailActivity_MembersInjector.create(providesCourseDetailPresenterProvider);
  }

  @Override
  public void inject(CourseDetailActivity activity) {
    // Every call goes through the single injector created during construction.
    courseDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CourseDetailActivityModule courseDetailActivityModule;

    private Builder() {}

    public CourseDetailActivityComponent build() {
      // A missing module is reported as "com.selmenix.app.dagger.module.CourseDetailActivityModule
      // must be set". A second build() call gives a separate component around the same module.
      if (courseDetailActivityModule == null) {
        throw new IllegalStateException(
            CourseDetailActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseDetailActivityComponent(this);
    }

    public Builder courseDetailActivityModule(
        CourseDetailActivityModule courseDetailActivityModule) {
      // Rejects null with a NullPointerException.
      this.courseDetailActivityModule = Preconditions.checkNotNull(courseDetailActivityModule);
      return this;
    }
  }
}
